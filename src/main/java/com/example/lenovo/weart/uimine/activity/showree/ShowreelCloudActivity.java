/*
 * Shows the portfolio cloud screen, a three-column grid of work sources whose footer holds a list
 * of the user's albums, filled by one GET request and reloaded on pull-to-refresh or on a
 * ShowReelRefreshBean event. The addPro extra switches to a picking mode that hides the add-album
 * icon and passes outFolderId, isType and size to each ShowReelActivity launched from search, a
 * grid item or an album row. The int flag is shared by the toolbar icons, back key, long press,
 * onRestart and delete, and switches the album list between normal (1) and edit (0) mode through
 * bottomAdapter.setFlag. Albums are created from a dialog with a POST and removed after a
 * confirmation with a DELETE by id.
 */
package com.example.lenovo.weart.uimine.activity.showree;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.base.BaseEntity;
import com.example.lenovo.weart.base.BaseKeyboardActivity;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.bean.WorkIndexModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.ShowReelRefreshBean;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uimine.activity.showree.adapter.ShowreelAdapter;
import com.example.lenovo.weart.uimine.adapter.ShowreelBottomAdapter;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.example.lenovo.weart.views.CancelDialog;
import com.example.lenovo.weart.views.CustomDialog;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.ScreenUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShowreelCloudActivity extends BaseKeyboardActivity {

  @BindView(R.id.iv_cancel)
  ImageView ivCancel;
  @BindView(R.id.iv_confirm)
  ImageView ivConfirm;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.et_title)
  EditText etTitle;
  @BindView(R.id.recycler)
  RecyclerView recycler;
  @BindView(R.id.swipe_layout)
  SwipeRefreshLayout swipeLayout;
  private Intent intent;
  /**
   * True when opened to pick works; this decides the title, the icons and which extras each launch
   * carries.
   */
  private boolean addPro;
  private String outFolderId;
  /**
   * Filled only in addPro mode; otherwise both stay 0 and are never forwarded.
   */
  private int isType, size;
  @Override
  protected int initLayout() {
    return R.layout.mine_show_clound_activity;
  }

  ShowreelBottomAdapter bottomAdapter;
  CancelDialog cancelDialog;
  private CustomDialog customDialog;
  @Override
  protected void initView() {
    intentGt = getIntent();
    intent = new Intent();
    gson = new Gson();
    addPro = intentGt.getBooleanExtra("addPro",false);
    // Registered here and unregistered in onDestroy, so getReFresh only fires while the activity
    // exists.
    EventBus.getDefault().register(this);
    if (addPro) {
      tvTitle.setText("选择作品");
      ivCancel.setImageResource(R.mipmap.iv_x_black_cancel);
      outFolderId = intentGt.getStringExtra("outFolderId");
      isType = intentGt.getIntExtra("isType",0);
      size = intentGt.getIntExtra("size",0);
    }else {
      tvTitle.setText("作品集云盘");
      ivCancel.setImageResource(R.mipmap.iv_black_back);
      ivConfirm.setImageResource(R.mipmap.iv_editor_black_title);
      // The delete dialog is built here outside addPro mode, and on first use in addPro mode.
      cancelDialog = new CancelDialog(this);
      cancelDialog.setSingle(false).setPositive("删除").setNegtive("取消");
    }

  }

  private Intent intentGt;
  /**
   * 1 means normal mode and 0 means album edit mode; every icon swap below is driven by this
   * value.
   */
  int flag = 1;

  private ShowreelAdapter showreelAdapter;
  Gson gson;
  @Override
  protected void initData() {
    // Must come before refresh and setAnimationEnable, because the response handler writes into
    // showreelAdapter and bottomAdapter and would hit null adapters otherwise.
    initAdapter();
    refresh();
    showreelAdapter.setAnimationEnable(true);
    swipeLayout.setOnRefreshListener(() -> {
      refresh();
    });

    //软键盘搜索
    etTitle.setOnEditorActionListener((v, actionId, event) -> {
      // A search only opens results when the grid already holds work sources; returning false
      // leaves the editor action unconsumed.
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        List<WorkIndexModel.DataBean.WorksSourceBean> data = showreelAdapter.getData();
        if (data != null && data.size()>0) {
          KeyboardUtils.hideSoftInput(etTitle);
          intent = new Intent(this, ShowReelActivity.class);
          intent.putExtra("keyTitle", etTitle.getText().toString());
          intent.putExtra("folderId", 0);
          intent.putExtra("type", 1);
          intent.putExtra("addPro", addPro);
          if (addPro) {
            intent.putExtra("outFolderId", outFolderId);
            intent.putExtra("isType",isType);
            intent.putExtra("size",size);
          }
          startActivity(intent);
        }
      }
      return false;
    });
  }

  /**
   * 作品集集合
   */
  private void refresh() {
    OkGo.<BaseEntity<WorkIndexModel.DataBean>>get(HttpApi.worksIndex)
        .execute(new JsonCallback<BaseEntity<WorkIndexModel.DataBean>>(this) {
          @Override
          public void onSuccess(Response<BaseEntity<WorkIndexModel.DataBean>> response) {
            // Clears the spinner on every reply, whether a pull started the load or not; the null
            // check covers a view that is no longer bound.
            if (swipeLayout!=null)swipeLayout.setRefreshing(false);
            if (response.body() != null && response.body().data != null) {
              int size = response.body().data.getWorksSource().size();

              WorkIndexModel.DataBean dataBean = response.body().data;
              List<WorkIndexModel.DataBean.WorksSourceBean> worksSource = dataBean.getWorksSource();
              showreelAdapter.setList(worksSource);

              List<WorkIndexModel.DataBean.MyWorksBean> myWorks = dataBean.getMyWorks();
              bottomAdapter.setList(myWorks);
              // Without braces this whole if/else depends on ivConfirm being non-null; the edit
              // icon shows only when at least one album exists, because edit mode only affects
              // albums.
              if (ivConfirm != null)
              if (myWorks.size() == 0) ivConfirm.setVisibility(View.GONE);
              else ivConfirm.setVisibility(View.VISIBLE);

            }
          }

          @Override
          public void onError(Response<BaseEntity<WorkIndexModel.DataBean>> response) {
            super.onError(response);
            if (swipeLayout!=null)swipeLayout.setRefreshing(false);
          }
        });
  }

  private void initAdapter() {
    // Three columns; the header and footer inflated below are added to this same adapter.
    recycler.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
    swipeLayout.setColorSchemeColors(Color.BLACK, Color.GREEN, Color.BLUE);
    showreelAdapter = new ShowreelAdapter();
    recycler.setAdapter(showreelAdapter);
    showreelAdapter.setOnItemClickListener((adapter, view, position) -> {
      List<WorkIndexModel.DataBean.WorksSourceBean> data = (List<WorkIndexModel.DataBean.WorksSourceBean>) adapter.getData();
      String title = data.get(position).getName();
      int id = data.get(position).getId();
      // The same Intent object is reused by each launch; setClass retargets it and the puts
      // overwrite the keys they name.
      intent.setClass(this, ShowReelActivity.class);
      intent.putExtra("title", title);
      intent.putExtra("jice", false);
      intent.putExtra("addPro", addPro);
      intent.putExtra("type", 1);//作品集所有内容传递1

      // The id is sent as a String here, e.g. id 42 becomes "42".
      intent.putExtra("folderId", id + "");
      intent.putExtra("keyTitle","");
      if (addPro) {
        intent.putExtra("outFolderId", outFolderId);
        intent.putExtra("isType",isType);
        intent.putExtra("size",size);
      }
      startActivity(intent);
    });


    View headView = LayoutInflater.from(this).inflate(R.layout.mine_showreel_header, null);
    showreelAdapter.addHeaderView(headView);

    View bottomView = LayoutInflater.from(this).inflate(R.layout.mine_showreel_bottom, null);
    recyclerMine = bottomView.findViewById(R.id.recycler_mine);
    ivAdd = bottomView.findViewById(R.id.iv_add);

    showreelAdapter.addFooterView(bottomView);

    // The nested album list does not scroll on its own, so the outer grid moves the header, works
    // and albums as one.
    recyclerMine.setNestedScrollingEnabled(false);
    recyclerMine.setLayoutManager(new LinearLayoutManager(this));
    bottomAdapter = new ShowreelBottomAdapter();
    bottomAdapter.setAnimationEnable(true);
    recyclerMine.setAdapter(bottomAdapter);
    // Creating albums is hidden while picking works.
    if (addPro) {
      ivAdd.setVisibility(View.GONE);
    }else {
      ivAdd.setVisibility(View.VISIBLE);
    }
    ivAdd.setOnClickListener(v -> {
      // initDialog builds a new dialog unless one is already showing, so fields start empty on
      // each open.
      initDialog();
      customDialog.show();
    });

    bottomAdapter.setOnItemChildClickListener((adapter, view, position) -> {
      List<WorkIndexModel.DataBean.MyWorksBean> data = (List<WorkIndexModel.DataBean.MyWorksBean>) adapter.getData();
      int id = data.get(position).getId();
      switch (view.getId()){
        case R.id.iv_del:
          // In addPro mode initView does not build the dialog, so it is created on first delete.
          if (cancelDialog == null) {
            cancelDialog = new CancelDialog(this);
            cancelDialog.setSingle(false).setPositive("删除").setNegtive("取消");
          }

          // Asks for confirmation using the album's name and its work count.
          cancelDialog.setTitle("确定删除" + data.get(position).getName() + "作品集册共" + data.get(position).getWorkNum() + "份作品吗？");
          cancelDialog.setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
              cancelDialog.dismiss();
              // The album id is appended to the delete URL; the reply is parsed by hand below into
              // a BaseModel.
              OkGo.<String>delete(HttpApi.folderDel+id).execute(new JsonCallback<String>(ShowreelCloudActivity.this) {
                @Override
                public void onSuccess(Response<String> response) {
                  BaseModel baseModel = gson.fromJson(response.body(), BaseModel.class);
                  // Status 1 means deleted; the row is removed at the position captured when the
                  // icon was tapped.
                  if (baseModel.status==1){
                    bottomAdapter.removeAt(position);
                    MyToastUtils.showCenter("删除成功");
                    if (ivConfirm!=null) {
                      if (bottomAdapter.getData().size() > 0)
                        ivConfirm.setVisibility(View.VISIBLE);
                      else ivConfirm.setVisibility(View.GONE);
                    }
                    // A successful delete also leaves edit mode, with the same reset as the cancel
                    // icon.
                    ivConfirm.setImageResource(R.mipmap.iv_editor_black_title);
                    ivCancel.setImageResource(R.mipmap.iv_black_back);
                    bottomAdapter.setFlag(0);
                    flag = 1;
                    bottomAdapter.notifyDataSetChanged();
                  }else {
                    MyToastUtils.showCenter(baseModel.msg);
                  }
                }
              });
            }

            @Override
            public void onNegtiveClick() {
              cancelDialog.dismiss();
            }
          }).show();




          break;
        case R.id.rl_to:
          String titleTo = data.get(position).getName();
          int isSee = data.get(position).getPrivacy();
          intent.setClass(this, ShowReelActivity.class);
          intent.putExtra("title", titleTo);
          intent.putExtra("jice", true);
          // isSee is true only when the album's privacy value is 1.
          intent.putExtra("isSee", isSee == 1);
          intent.putExtra("addPro", addPro);
          intent.putExtra("folderId", id + "");
          // Albums are opened with type 2, while the grid's work sources use type 1.
          intent.putExtra("type", 2);
          intent.putExtra("keyTitle","");
          if (addPro) {
            intent.putExtra("outFolderId", outFolderId);
            intent.putExtra("isType",isType);
            intent.putExtra("size",size);
          }
          startActivity(intent);
          break;
      }
    });
    // A long press enters edit mode from any state and returns true so no click follows it.
    bottomAdapter.setOnItemLongClickListener((adapter, view, position) -> {
      bottomAdapter.setFlag(1);
      bottomAdapter.notifyDataSetChanged();
      flag = 0;
      ivConfirm.setImageResource(R.mipmap.iv_save_gone_black);
      ivCancel.setImageResource(R.mipmap.iv_x_black_cancel);
      return true;
    });
  }

  private void initDialog() {
    // An already showing dialog is kept as is, so a repeated tap does not stack a second one.
    if (customDialog!=null && customDialog.isShowing()) return;
    View view = LayoutInflater.from(this).inflate(R.layout.dialog_mine_add_new_book, null);
    // The dialog height is the screen height minus the status bar height.
    customDialog = new CustomDialog(this, view, Gravity.CENTER,
        ScreenUtils.getScreenHeight(this) - BarUtils.getStatusBarHeight());
    customDialog.setCancelable(false);
    initClickDialog(view);


  }

  private void initClickDialog(View view) {
    RelativeLayout rl_book = view.findViewById(R.id.rl_book);
    RelativeLayout rl = view.findViewById(R.id.rl);

    EditText et_title = view.findViewById(R.id.et_title);
    CheckBox checkbox = view.findViewById(R.id.checkbox);

    TextView tv_cancel = view.findViewById(R.id.tv_cancel);
    TextView tv_confirm = view.findViewById(R.id.tv_confirm);
    tv_cancel.setOnClickListener(v -> {
      customDialog.dismiss();
    });
    tv_confirm.setOnClickListener(v -> {
      String s = et_title.getText().toString();
      if (TextUtils.isEmpty(s)) {
        MyToastUtils.showCenter("请输入作品集册名");
      } else {
        // addMapWork is a field shared across submits; each submit overwrites name and privacy
        // before serializing.
        addMapWork.put("name", "" + s);
        // privacy is sent as "1" when the box is checked and "0" otherwise, and the same int is
        // kept for the local row.
        int is_checked = checkbox.isChecked() ? 1 : 0;
        addMapWork.put("privacy", "" + is_checked);
        String json = gson.toJson(addMapWork);
        OkGo.<BaseModel>post(HttpApi.renewFolder).upJson(json).execute(new JsonCallback<BaseModel>(this) {
          @Override
          public void onSuccess(Response<BaseModel> response) {
            int status = response.body().status;
            if (status == 1) {
              // The server's data field must hold the new folder id as digits; anything else makes
              // parseInt throw.
              int folderId = Integer.parseInt(response.body().data);
              MyToastUtils.showCenter("添加成功");
              List<WorkIndexModel.DataBean.MyWorksBean> arrayList = new ArrayList<>();
              arrayList.add(new WorkIndexModel.DataBean.MyWorksBean(folderId, s, is_checked));
              // The new album is appended at the end of the list, without a reload, using the id,
              // name and privacy.
              bottomAdapter.addData(bottomAdapter.getData().size(), arrayList);
              if (bottomAdapter.getData().size() > 0) ivConfirm.setVisibility(View.VISIBLE);
            } else {
              MyToastUtils.showCenter(response.body().msg);
            }
          }
        });
        // The dialog closes as soon as the request is sent; the result only shows as a toast and
        // the list update.
        customDialog.dismiss();
      }
    });

    et_title.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Text longer than 20 characters is cut back to its first 20. setText calls this watcher
        // again with length 20, which passes through untouched.
        if (s.toString().length() > 20) {
          MyToastUtils.showCenter("作品集册名称最多20个字");
          String s1 = s.toString().substring(0, 20);
          et_title.setText(s1);
          et_title.setSelection(s1.length());
        }
      }
    });

    // Setting even a null listener makes rl clickable, so taps on it are consumed and never reach
    // rl_book.
    rl.setOnClickListener(null);
    rl_book.setOnClickListener(v -> {
      // A tap on rl_book first hides the keyboard if it is showing; a tap while it is hidden
      // closes the dialog.
      if (KeyboardUtils.isSoftInputVisible(this)) {
        //如果键盘弹出，隐藏键盘
        KeyboardUtils.hideSoftInput(et_title);
      }else customDialog.dismiss();

    });

  }

  private HashMap<String, String> addMapWork = new HashMap<>();
  private RecyclerView recyclerMine;
  private ImageView ivAdd;

  @OnClick({R.id.iv_cancel, R.id.iv_confirm})
  public void onViewClicked(View v) {
    // The cancel icon leaves edit mode if it is on, otherwise closes the screen; the confirm icon
    // toggles between the two modes.
    switch (v.getId()) {
      case R.id.iv_cancel:
        if (flag == 0) {
          ivConfirm.setImageResource(R.mipmap.iv_editor_black_title);
          ivCancel.setImageResource(R.mipmap.iv_black_back);
          bottomAdapter.setFlag(0);
          flag = 1;
          bottomAdapter.notifyDataSetChanged();
        } else finish();
        break;
      case R.id.iv_confirm:
        if (flag == 1) {
          ivConfirm.setImageResource(R.mipmap.iv_save_gone_black);
          ivCancel.setImageResource(R.mipmap.iv_x_black_cancel);
          bottomAdapter.setFlag(1);
          flag = 0;
        } else {
          ivConfirm.setImageResource(R.mipmap.iv_editor_black_title);
          ivCancel.setImageResource(R.mipmap.iv_black_back);
          bottomAdapter.setFlag(0);
          flag = 1;
        }
        // Redraws the album rows so their delete icons follow the new flag.
        bottomAdapter.notifyDataSetChanged();
        break;
    }
  }

  /**
   * event进行刷新作品集
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void getReFresh(ShowReelRefreshBean showReelRefreshBean) {
    // Runs on the main thread, so the adapters can be updated directly from the fresh response.
    refresh();
  }


  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back mirrors the cancel icon: it first leaves edit mode and only finishes when already in
    // normal mode; returning true consumes the key.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (flag == 0) {
        ivConfirm.setImageResource(R.mipmap.iv_editor_black_title);
        ivCancel.setImageResource(R.mipmap.iv_black_back);
        bottomAdapter.setFlag(0);
        flag = 1;
        bottomAdapter.notifyDataSetChanged();
      } else finish();
      return true;
    }

    return super.onKeyDown(keyCode, event);
  }

  /**
   * 返回时重置
   */
  @Override
  protected void onRestart() {
    super.onRestart();
    // Returning from another screen always lands in normal mode.
    if (flag == 0) {
      ivConfirm.setImageResource(R.mipmap.iv_editor_black_title);
      ivCancel.setImageResource(R.mipmap.iv_black_back);
      bottomAdapter.setFlag(0);
      flag = 1;
      bottomAdapter.notifyDataSetChanged();
    }
  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Pairs with the register call in initView.
    EventBus.getDefault().unregister(this);
  }
}
