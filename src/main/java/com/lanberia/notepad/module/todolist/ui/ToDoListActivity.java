package com.lanberia.notepad.module.todolist.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import app.common.base.util.CalendarUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.common.settings.AppSettings;
import com.lanberia.library_base.base.BaseActivity;
import com.lanberia.library_weather.R;
import com.lanberia.library_ui.app.TitleBar;
import com.lanberia.notepad.db.entity.ToDoListEntity;
import com.lanberia.notepad.module.todolist.ToDoDataListener;
import com.lanberia.notepad.module.todolist.ToDoRepository;
import com.lanberia.notepad.module.todolist.bean.TodoChildBean;
import com.lanberia.notepad.module.todolist.ui.adapter.TodoListAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * ToDoList Activity
 */
@Route(path = "/notepad/toDoList")
public class ToDoListActivity extends BaseActivity implements ToDoDataListener {

    /**
     * 标题
     */
    public TitleBar titleBar;

    /**
     * RecyclerView
     */
    public RecyclerView recyclerView;
    public TodoListAdapter adapter;

    /**
     * 空页面
     */
    public LinearLayout emptyView;

    /**
     * 创建待办
     */
    public RelativeLayout createButton;

    /**
     * 编辑模式ViewGroup
     */
    public LinearLayout editBar;

    /**
     * 全选
     */
    public TextView allButton;

    /**
     * 删除
     */
    public TextView deleteButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notepad_activity_todo_list);
        initNavBar();
        initView();
    }

    /**
     * initNavBar 状态栏
     */
    private void initNavBar() {
        CalendarUtils.initStatusBar(ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.status_bar_view)), R.color.transparent, false, 0);
    }

    /**
     * initView 初始化View
     */
    private void initView() {
        titleBar = findViewById(R.id.title_bar_todo_list);
        recyclerView = findViewById(R.id.recycler_todo_list);
        emptyView = findViewById(R.id.linear_todo_list_empty);

        createButton = findViewById(R.id.rel_create);
        editBar = findViewById(R.id.linear_edit);
        allButton = findViewById(R.id.tv_all);
        deleteButton = findViewById(R.id.tv_del);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new TodoListAdapter();
        recyclerView.setAdapter(this.adapter);
        this.adapter.onItemLongClickListener = new ToDoItemEditListener(this);
        // Dispatches on the clicked view's id; a null view does nothing.
        this.adapter.childClickListener = (v, entity, position) -> {
            if (v != null) {
                if (v.getId() == R.id.img_todo_check) {
                    // Flips the entry and then copies the new value to each sub-item; e.g. an open
                    // entry with three sub-items becomes done, and all three are set done before
                    // update.
                    entity.setTodoStatus(!entity.isTodoStatus());
                    //child also change change
                    List<TodoChildBean> childBeans = entity.getTodoListObject();
                    if (childBeans != null) {
                        for (TodoChildBean bean : childBeans) {
                            bean.setChildStatus(entity.isTodoStatus());
                        }
                    }
                    entity.setTodoListObject(childBeans);
                    //更新数据
                    ToDoRepository.getInstance().update(entity);
                } else if (v.getId() == R.id.img_todo_child_check) {
                    //更新数据
                    ToDoRepository.getInstance().update(entity);
                } else if (v.getId() == R.id.tv_todo_expand || v.getId() == R.id.img_todo_expand) {
                    // Expansion is local to the adapter and is not saved.
                    this.adapter.toggleExpand(position);
                }
            }
        };
        this.adapter.onItemClickListener = new ToDoItemSelectListener(this);

        //读取待办事项列表
        loadTodoList();

        //标题返回
        titleBar.setLeftButtonClickListener(new ToDoBackListener(this));
        //标题编辑
        titleBar.setRightButtonClickListener(new ToDoEditToggleListener(this));

        //创建待办
        createButton.setOnClickListener(new ToDoCreateClickListener(this));
        emptyView.setOnClickListener(new ToDoEmptyClickListener(this));

        //编辑模式下全选和删除
        allButton.setOnClickListener(new ToDoSelectAllListener(this));
        deleteButton.setOnClickListener(new ToDoDeleteListener(this));

        //监听数据变化
        ToDoRepository repository = ToDoRepository.getInstance();
        // The shared list is created lazily; add does not check for duplicates, so each onCreate
        // registers this instance once more.
        if (repository.listeners == null) {
            repository.listeners = new ArrayList<>();
        }
        repository.listeners.add(this);
        //同步数据
        if (AppSettings.INSTANCE.isSyncEnabled()) {
            // Sync is only started when the app setting enables it.
            ToDoRepository.getInstance().sync();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //移除监听
        ToDoRepository repository = ToDoRepository.getInstance();
        List<ToDoDataListener> listeners = repository.listeners;
        // Unregistering here keeps the repository from calling back into a destroyed activity.
        if (listeners != null && listeners.contains(this)) {
            repository.listeners.remove(this);
        }
    }

    /**
     * Receives the query result on the main thread; with no adapter, only the empty state is
     * refreshed.
     */
    public void onDataLoaded(List<ToDoListEntity> toDoList) {
        if (adapter != null) {
            this.adapter.todoList = toDoList;
            this.adapter.setData(this.adapter.todoList);
        }
        //空页面
        updateEmptyState();
    }

    /**
     * 更新空页面
     */
    public final void updateEmptyState() {
        if (recyclerView != null && emptyView != null) {
            // The list is shown only when the adapter has at least one item; zero items or no
            // adapter show the empty view.
            if (adapter != null && adapter.getItemCount() > 0) {
                //显示列表
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            } else {
                //显示空页面
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onRefresh() {
        //读取待办事项列表
        loadTodoList();
    }

    /**
     * 读取待办列表
     */
    public final void loadTodoList() {
        // queryAll runs on the IO scheduler and the results arrive on the main thread; on error
        // the adapter keeps its old data and only the empty state is recomputed.
        Observable.fromCallable(ToDoRepository::queryAll)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDataLoaded, throwable -> updateEmptyState());
    }

    /**
     * 更新编辑模式
     */
    public static void updateEditMode(ToDoListActivity activity) {
        if (activity.adapter != null) {
            // The mode is toggled first and then read back, so the views match the new state; e.g.
            // turning it on shows the edit bar, hides the create button and sets the right title
            // text to "取消编辑".
            activity.adapter.toggleEditMode();
            if (activity.adapter.editMode) {
                activity.editBar.setVisibility(View.VISIBLE);
                activity.createButton.setVisibility(View.GONE);
                activity.titleBar.setRightTxt("取消编辑");
            } else {
                activity.editBar.setVisibility(View.GONE);
                activity.createButton.setVisibility(View.VISIBLE);
                activity.titleBar.setRightTxt("编辑");
            }
        }
    }
}
