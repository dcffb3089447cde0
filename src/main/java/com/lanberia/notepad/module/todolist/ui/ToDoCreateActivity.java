package com.lanberia.notepad.module.todolist.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import app.common.base.util.CalendarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_base.base.BaseActivity;
import com.lanberia.library_weather.R;
import com.lanberia.library_ui.app.TitleBar;
import com.lanberia.notepad.db.entity.ToDoListEntity;
import com.lanberia.notepad.module.todolist.ToDoRepository;
import com.lanberia.notepad.module.todolist.bean.TodoChildBean;
import com.lanberia.notepad.module.todolist.ui.adapter.TodoAddListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Todolist 添加标题
 */
@Route(path = "/notepad/toDoListCreate")
public class ToDoCreateActivity extends BaseActivity {

    /**
     * 标题
     */
    public TitleBar titleBar;

    /**
     * 代办名称
     */
    public EditText nameEdit;

    /**
     * 待办子项列表
     */
    public RecyclerView childList;
    public TodoAddListAdapter adapter;


    @Autowired(name = "entity")
    public ToDoListEntity entity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before initView, because initView reads entity to decide between
        // editing and creating.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.notepad_activity_todo_create);
        initNavBar();
        initView();
    }

    private void initNavBar() {
        CalendarUtils.initStatusBar(ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.status_bar_view)), R.color.transparent, true, 0);
    }

    /**
     * initView 初始化View
     */
    private void initView() {
        titleBar = findViewById(R.id.title_bar_todo_create);
        nameEdit = findViewById(R.id.et_todo_name);

        childList = findViewById(R.id.recycler_todo_add_child_list);
        childList.setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new TodoAddListAdapter();
        childList.setAdapter(this.adapter);
        //设置监听
        this.adapter.setOnItemClickListener(new ToDoAddItemListener(this));
        this.adapter.childClickListener = new ToDoChildStatusListener(this);

        // The list is built fresh, so the entity's own sub-item list is not what the adapter
        // holds.
        ArrayList<TodoChildBean> data = new ArrayList<>();
        //判断是否有编辑数据
        if (this.entity != null) {
            //子内容数据
            List<TodoChildBean> listObject = this.entity.getTodoListObject();
            if (listObject != null) {
                data.addAll(listObject);
            }

            //名称添加
            if (this.entity.getTitle() != null) {
                //标题
                this.nameEdit.setText(this.entity.getTitle());
            }
        }

        //添加新的数据
        TodoChildBean bean = new TodoChildBean();
        bean.setItemType(TodoChildBean.ITEM_TYPE_ADD);
        // The placeholder must stay last, because saving drops the final row on the assumption
        // that it is this bean.
        data.add(bean);

        this.adapter.setData(data);

        //返回点击
        titleBar.setLeftButtonClickListener(this::finish);
        //下一步
        titleBar.setRightButtonClickListener(() -> {
            // trim means a name made only of spaces also fails the empty check.
            String title = nameEdit.getText().toString().trim();
            if (TextUtils.isEmpty(title)) {
                ToastUtils.showShort("待办名称不能为空");
                return;
            }
            //添加子集数据
            ArrayList<TodoChildBean> childBeans = new ArrayList<>();
            if (adapter != null && adapter.getItemCount() > 0) {
                childBeans.addAll(adapter.getData());
                //删除最后一个数据
                if (childBeans.size() > 0) {
                    // Removes the add row; e.g. two real sub-items plus the placeholder give 3
                    // rows, and 2 beans are saved.
                    childBeans.remove(childBeans.size() - 1);
                }
            }

            //判断是编辑还是创建
            if (this.entity != null) {
                //更新待办
                this.entity.setTitle(title);
                this.entity.setTodoListObject(childBeans);
                // The injected entity is changed in place and passed to update, rather than being
                // replaced by a new object.
                ToDoRepository.getInstance().update(this.entity);
            } else {
                //直接保存
                ToDoListEntity listEntity = new ToDoListEntity.Builder().title(title).todoListObject(childBeans).build();
                ToDoRepository.getInstance().insert(listEntity);
            }
            // Runs only after update or insert has been called; an empty name returns earlier and
            // keeps the screen open.
            finish();
        });
    }
}
