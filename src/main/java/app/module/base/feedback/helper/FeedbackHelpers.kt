/*
 * The feedback form's helpers, all working on one FeedbackViewHolder. The adapter's list holds
 * picture paths, with an empty string as the add slot. Pictures the selector returns go through
 * Luban compression and uCrop cropping, and are shown through ImageLoader. The picture callback
 * merges them into the list, up to three. On submit, the text and contact plus each listed file,
 * as a base64 data URL, become JSON. That JSON is encrypted with CryptoUtils and posted as the
 * data field.
 */
package app.module.base.feedback.helper

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.core.base.image.ImageLoader
import app.core.base.net.service.FeedbackService
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.lanberia.library_base.encrypt.CryptoUtils
import com.lanberia.library_base.feedback.FeedbackActivity
import com.lanberia.library_base.feedback.FeedbackResultActivity
import com.lanberia.library_base.feedback.adapter.FeedbackAdapter.FeedbackViewHolder
import com.lanberia.library_base.http.callback.QueryResultCallback
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.engine.CropFileEngine
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import retrofit2.Call
import retrofit2.Response
import com.yalantis.ucrop.UCrop
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener
import java.io.File

/** Shows how many characters the feedback text has. */
class FeedbackTextWatcher(private val holder: FeedbackViewHolder) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        // Length over 200 is only shown here; nothing in this watcher caps the text.
        holder.countView.text = "${s?.length ?: 0}/200"
    }
}

/** Sends the text, the contact and the chosen pictures; an empty text is refused. */
class FeedbackSubmitListener(private val holder: FeedbackViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        val content = holder.contentEdit.text.toString().trim()
        if (content.isEmpty()) {
            ToastUtils.showShort("请输入反馈内容")
            return
        }
        // Drops the empty add slot, then reads each file whole; NO_WRAP keeps line breaks out of
        // the base64, so ["/a.jpg", ""] gives one URL.
        val images = holder.addPicAdapter.getDataList().map { it as String? }.filter { !it.isNullOrEmpty() }
            .map { "data:image/jpeg;base64," + Base64.encodeToString(File(it!!).readBytes(), Base64.NO_WRAP) }
        val body = mapOf("content" to content, "contact" to holder.contactEdit.text.toString().trim(), "images" to images)
        // Turned off until the request answers, so repeated taps cannot send twice; each of the
        // three callbacks turns it back on.
        holder.submitButton.isEnabled = false
        FeedbackService.getInstance().submitFeedback(CryptoUtils.encrypt(Gson().toJson(body)))
            .enqueue(object : QueryResultCallback<Any> {
                override fun onSuccess(data: Any?, code: Int, msg: String?) {
                    holder.submitButton.isEnabled = true
                    holder.contentEdit.setText("")
                    holder.contactEdit.setText("")
                    // A list holding only the empty add slot clears the shown pictures.
                    holder.addPicAdapter.setData(listOf(""))
                    val context = holder.itemView.context
                    context.startActivity(Intent(context, FeedbackResultActivity::class.java))
                    // Reloads the first page of the list only when the row sits in a
                    // FeedbackActivity.
                    if (context is FeedbackActivity) FeedbackActivity.load(context, true)
                }

                // Both non-success callbacks free the button and ask for a retry, one for an
                // answer and one for a network error.
                override fun onResponse(response: Response<*>) {
                    holder.submitButton.isEnabled = true
                    ToastUtils.showShort("提交失败，请稍后重试")
                }

                override fun onFailure(call: Call<*>, t: Throwable) {
                    holder.submitButton.isEnabled = true
                    ToastUtils.showShort("网络异常，请稍后重试")
                }
            })
    }
}

/** Adds the chosen pictures before the add slot; the slot goes when there are three. */
class PictureResultCallback(private val holder: FeedbackViewHolder) : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia>) {
        // Existing paths without the empty slot; new picks add their compressed path, or the
        // available path when none exists.
        val pics = holder.addPicAdapter.getDataList().map { it as String }.filter { it.isNotEmpty() }.toMutableList()
        result.forEach { pics.add(it.compressPath ?: it.availablePath) }
        // Caps at three: 2 kept plus 2 picked keeps the first 3 with no slot, while 1 plus 1 gives
        // 2 and a slot.
        val items: MutableList<String> = pics.take(3).toMutableList()
        if (items.size < 3) items.add("")
        holder.addPicAdapter.setData(items)
    }

    override fun onCancel() {}
}

/** Shrinks each picture (Luban, pictures under 100 KB kept as they are). */
class ImageCompressEngine(private val holder: FeedbackViewHolder) : CompressFileEngine {
    override fun onStartCompress(context: Context, source: ArrayList<Uri>, call: OnKeyValueResultCallbackListener) {
        Luban.with(context).load(source).ignoreBy(100).setCompressListener(object : OnNewCompressListener {
            override fun onStart() {}
            // Each source reports back by its key; a compression error reports null instead of a
            // path.
            override fun onSuccess(source: String, compressFile: File) = call.onCallback(source, compressFile.absolutePath)
            override fun onError(source: String, e: Throwable) = call.onCallback(source, null)
        }).launch()
    }
}

/** The selector's crop step, through uCrop as the avatar's is. */
class ImageCropEngine(private val holder: FeedbackViewHolder) : CropFileEngine {
    /**
     * Started from the fragment, so the crop result comes back to it under requestCode.
     */
    override fun onStartCrop(fragment: Fragment, srcUri: Uri, destinationUri: Uri, dataSource: ArrayList<String>, requestCode: Int) =
        UCrop.of(srcUri, destinationUri, dataSource).start(fragment.requireContext(), fragment, requestCode)
}

/** PictureSelector's image loads, through the app's ImageLoader (Glide). */
class ImageEngines private constructor() : ImageEngine {
    /**
     * The maxWidth and maxHeight hints are ignored, and pausing or resuming does nothing.
     */
    override fun loadImage(context: Context, url: String, imageView: ImageView) = ImageLoader.loadUrl(imageView, url)
    override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) = ImageLoader.loadUrl(imageView, url)
    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) = ImageLoader.loadUrl(imageView, url)
    override fun loadGridImage(context: Context, url: String, imageView: ImageView) = ImageLoader.loadUrl(imageView, url)
    override fun pauseRequests(context: Context) {}
    override fun resumeRequests(context: Context) {}

    /**
     * The constructor is private, so Holder.INSTANCE is the one shared engine.
     */
    object Holder {
        @JvmField
        val INSTANCE = ImageEngines()
    }
}
