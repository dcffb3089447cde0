/*
 * Shows the user's avatar and nickname and lets the user change either, log off or log out.
 * onCreate wires the click handlers and adds the activity to UserManager.listeners, and onDestroy
 * removes it, so every user change calls refreshUserInfo to redraw from UserManager.userInfo. An
 * avatar change runs PictureSelector for one image, crops it with UCrop, compresses it with Luban,
 * then uploads the compressed file as a multipart part. A nickname change sends an encrypted JSON
 * string, and both requests are finished by their enqueued callback classes.
 */
package com.lanberia.library_base.user.ui

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.R
import com.lanberia.library_base.account.AvatarUploadCallback
import com.lanberia.library_base.account.NicknameUpdateCallback
import com.lanberia.library_base.user.UserManager
import com.lanberia.library_base.user.bean.UserInfo
import com.lanberia.library_base.user.listener.UserInfoListener
import com.lanberia.library_base.account.widget.EditDialog
import com.lanberia.library_base.account.widget.TitleBackListener
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_base.encrypt.CryptoUtils
import com.lanberia.library_base.databinding.BaseLibActivityUserInfoBinding
import app.module.base.feedback.helper.ImageEngines
import com.lanberia.library_weather.api.ApiServiceHolder
import app.core.base.image.ImageLoader
import com.bumptech.glide.Glide
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropImageEngine

import java.io.File
import java.util.ArrayList

import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.json.JSONObject

class UserInfoActivity : BaseActivity(), UserInfoListener {
    /**
     * Null until onCreate inflates it, so the other methods reach views through safe calls.
     */
    private var binding: BaseLibActivityUserInfoBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BaseLibActivityUserInfoBinding.inflate(layoutInflater)
        // The !! cannot fail, since binding was assigned on the line above.
        setContentView(binding!!.root)
        ImmersionBar.with(this)
            .statusBarView(binding?.weatherStatusBarView)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.transparent)
            .init()
        binding?.titleBarUserInfo?.setLeftButtonClickListener(TitleBackListener(this))
        binding?.relUserAvatar?.setOnClickListener { openAvatarPicker(it) }
        binding?.relUserName?.setOnClickListener { showNicknameDialog(it) }
        binding?.tvLogoff?.setOnClickListener { openLogoff(it) }
        binding?.tvLogout?.setOnClickListener { showLogoutDialog(it) }
        // Must be paired with the removal in onDestroy, or the listener list keeps a reference to
        // a destroyed activity.
        UserManager.listeners.add(this)
        // Draws the current user at once instead of waiting for the first change.
        refreshUserInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        UserManager.listeners.remove(this)
    }

    /**
     * Any user change redraws avatar and name from UserManager.userInfo, not from the passed
     * user.
     */
    override fun onUserInfoChanged(user: UserInfo?) {
        refreshUserInfo()
    }

    fun refreshUserInfo() {
        // With no user the views keep whatever the layout shows.
        val user = UserManager.userInfo ?: return
        ImageLoader.load(binding?.imgUserAvatar, user.avatar)
        binding?.tvUserName?.text = user.nickname
    }

    private fun openAvatarPicker(view: View) {
        // One allowed pick plus isDirectReturnSingle hands the chosen image straight back; it then
        // goes through the crop engine and the compress engine before onResult.
        PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(1)
            .setImageEngine(ImageEngines.Holder.INSTANCE)
            .isDirectReturnSingle(true)
            .setCompressEngine(CompressFileEngine { context, source, callback ->
                compressImage(context, source, callback)
            })
            .setCropEngine { fragment, srcUri, destinationUri, dataSource, requestCode ->
                startCrop(fragment, srcUri, destinationUri, dataSource, requestCode)
            }
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (result.isNullOrEmpty()) {
                        return
                    }
                    // compressPath is the value compressImage sent to the picker's callback, so it
                    // is null when Luban reported an error.
                    val path = result[0].compressPath
                    // Any exception while building or sending the upload (no compressed file) is
                    // printed and told to the user.
                    try {
                        val file = File(path)
                        val body = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
                        // The part is sent under the form field avatar, with the file's own name
                        // as its filename.
                        val part = MultipartBody.Part.createFormData("avatar", file.name, body)
                        // The upload runs asynchronously, and AvatarUploadCallback handles both
                        // success and failure.
                        ApiServiceHolder.getService().uploadAvatar(part).enqueue(AvatarUploadCallback())
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtils.showShort("头像上传失败")
                    }
                }

                // Cancelling the picker leaves the avatar unchanged.
                override fun onCancel() {}
            })
    }

    /**
     * Compresses each Uri the picker passes in and reports one result per source through the
     * picker's callback.
     */
    private fun compressImage(context: Context, list: ArrayList<Uri>, callback: OnKeyValueResultCallbackListener?) {
        val builder = Luban.with(context)
        builder.load(list)
        // Luban's floor in kilobytes: a 60 KB image is passed through without recompression, while
        // a 300 KB image is compressed.
        builder.ignoreBy(100)
        builder.setCompressListener(object : OnNewCompressListener {
            override fun onStart() {}

            override fun onSuccess(source: String, compressFile: File) {
                // Maps the source key to the new file path, which the picker stores as that item's
                // compressPath.
                callback?.onCallback(source, compressFile.absolutePath)
            }

            override fun onError(source: String, e: Throwable) {
                // A null path tells the picker the source has no compressed file.
                callback?.onCallback(source, null)
            }
        })
        // Compression runs asynchronously, so the callbacks fire after this method returns.
        builder.launch()
    }

    private fun startCrop(fragment: Fragment, srcUri: Uri, destinationUri: Uri, dataSource: ArrayList<String>, requestCode: Int) {
        // Crops from the picker's source Uri into its destination Uri, using the picker's list of
        // selected paths.
        val options = UCrop.of(srcUri, destinationUri, dataSource)
        options.setImageEngine(object : UCropImageEngine {
            override fun loadImage(context: Context?, url: String?, imageView: ImageView?) {
                // Skips loading when UCrop gives no view or context, since Glide needs both.
                if (imageView != null && context != null) {
                    Glide.with(context).load(url).into(imageView)
                }
            }

            override fun loadImage(context: Context?, url: Uri?, maxWidth: Int, maxHeight: Int, call: UCropImageEngine.OnCallbackListener<Bitmap>?) {

            }
        })
        // Starts from the picker's fragment with its request code, so the crop result goes back to
        // the picker.
        options.start(this@UserInfoActivity, fragment, requestCode)
    }

    private fun showNicknameDialog(view: View) {
        val user = UserManager.userInfo
        val name = user?.nickname
        // Only confirm acts; the empty cancel listener just lets the dialog close with no request.
        val confirmCallback = EditDialog.ConfirmCallback { newName -> updateNickname(newName) }
        val cancelListener = View.OnClickListener { }
        val dialog = EditDialog(this)
        // Pre-filled with the current nickname, which is null when no user is stored.
        dialog.contentText = name
        dialog.titleText = "修改用户昵称"
        dialog.cancelText = "取消"
        dialog.cancelListener = cancelListener
        dialog.confirmText = "修改"
        dialog.confirmCallback = confirmCallback
        dialog.hint = null
        dialog.show()
    }

    private fun updateNickname(name: String) {
        val json = JSONObject()
        try {
            // Builds a body like {"name":"Alex"} before it is encrypted.
            json.put("name", name)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The server receives only the encrypted string, never the raw JSON.
        val base64Data = CryptoUtils.encrypt(json.toString())
        // NicknameUpdateCallback handles the reply; this screen redraws only when UserManager
        // notifies its listeners.
        ApiServiceHolder.getService().updateUser(base64Data).enqueue(NicknameUpdateCallback())
    }

    private fun openLogoff(view: View) {
        startActivity(Intent(this, LogoffActivity::class.java))
        // Closing this screen means backing out of LogoffActivity does not return here.
        finish()
    }

    private fun showLogoutDialog(view: View) {
        AlertDialog.Builder(this)
            .setTitle("退出登录")
            .setNegativeButton("放弃") { dialog, which -> dismissDialog(dialog, which) }
            .setPositiveButton("退出登录") { dialog, which -> onLogoutConfirmed(dialog, which) }
            .create()
            .show()
    }

    /**
     * Dismisses the dialog before logging out and finishing, so it is not left attached to a
     * finishing activity.
     */
    private fun onLogoutConfirmed(di: DialogInterface, which: Int) {
        di.dismiss()
        UserManager.logout()
        finish()
    }

    /**
     * The negative button only closes the dialog, leaving the user signed in.
     */
    private fun dismissDialog(di: DialogInterface, which: Int) {
        di.dismiss()
    }
}
