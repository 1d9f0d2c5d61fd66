/*
 * Lets the trainer create a task with a title, an optional comment and an optional linked client,
 * then hands the created task back to the screen that opened it. A client can arrive in the "data"
 * extra at start or later from MyClientsActivity under request code 1; both paths set clientId and
 * show the client's name and picture, and removeClientLink clears them after a yes/no dialog.
 * addTask checks the title and passes the request to callApi, which sends it with the stored API
 * token while touch input is blocked. On a non-null response the form is reset, the returned task
 * gets completion status "0", and onBackPressed returns it as the "result" extra.
 */
package com.cylanex.trainerActivities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cylanex.R;
import com.cylanex.customFonts.ETGothamMedium;
import com.cylanex.models.AddTaskRequest;
import com.cylanex.models.AddTaskResponse;
import com.cylanex.models.MyClientResponse;
import com.cylanex.models.TaskListResponse;
import com.cylanex.utils.AppConstants;
import com.cylanex.utils.BaseActivity;
import com.cylanex.utils.CommonUtils;
import com.cylanex.webservice.ServiceHelper;
import com.squareup.picasso.Picasso;
import com.tuyenmonkey.mkloader.MKLoader;

import retrofit2.Response;

public class AddTaskActivity extends BaseActivity {


    @BindView(R.id.et_comment)
    ETGothamMedium et_comment;
    @BindView(R.id.tv_add_task)
    TextView tv_add_task;
    @BindView(R.id.et_link_client)
    TextView et_link_client;
    @BindView(R.id.tv_appbar_title)
    TextView tv_appbar_title;
    @BindView(R.id.ivdLeft)
    ImageView ivdLeft;
    @BindView(R.id.ivProfilePic)
    ImageView ivProfilePic;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.parent)
    FrameLayout parent;
    @BindView(R.id.progress)
    FrameLayout progress;
    @BindView(R.id.et_task_title)
    ETGothamMedium etTaskTitle;
    @BindView(R.id.loader)
    MKLoader loader;
    String title = "";
    /**
     * Empty means no client is linked; the value is sent as the request's userId unchanged, so an
     * unlinked task goes out with an empty userId.
     */
    String clientId = "";
    String comment = "";
    /**
     * Stays null until a request succeeds with a non-null body; onBackPressed returns whatever it
     * holds, so leaving without adding returns a null "result".
     */
    TaskListResponse.TaskData.Task task;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_task);
        ButterKnife.bind(this);
        CommonUtils.hideKeyboardOnOutSideTouch(parent, this);
        setToolbar();

        if (getIntent().getExtras() != null) {
            MyClientResponse.DataBean.ClientsData clientsData = (MyClientResponse.DataBean.ClientsData) getIntent().getExtras().get("data");
            if (clientsData != null) {
                et_link_client.setText(clientsData.getName());
                clientId = clientsData.getId();


                // Showing the picture and switching ivdLeft to the cross icon marks a linked
                // client, and removeClientLink then asks to unlink instead of opening the picker.
                ivProfilePic.setVisibility(View.VISIBLE);
                ivdLeft.setImageResource(R.mipmap.cross_t);

                // A null or empty profile URL falls back to the placeholder image, so the picture
                // view is never left showing a previous client.
                if (clientsData.getUserProfile() != null && !clientsData.getUserProfile().equals("")) {
                    Picasso.with(this).load(clientsData.getUserProfile()).placeholder(R.mipmap.trainer_placeholder).into(ivProfilePic);
                } else {
                    Picasso.with(this).load(R.mipmap.trainer_placeholder).into(ivProfilePic);
                }
            }
        }


    }


    /**
     * Left empty: back stack changes need no handling on this screen.
     */
    @Override
    protected void backStackChangeListner(int backStackEntryCount) {

    }

    private void setToolbar() {
        CommonUtils.appBarBg(this, toolbar);
        tv_appbar_title.setText(R.string.addtask);
        tv_appbar_title.setTextSize(15);
        CommonUtils.appBarBg(this, toolbar);
        CommonUtils.initBg(this, tv_add_task);


    }

    @OnClick(R.id.et_link_client)
    public void linkClient() {
        // The empty "data" extra is passed to MyClientsActivity, and request code 1 must match the
        // check in onActivityResult or the picked client is ignored.
        Intent i = new Intent(this, MyClientsActivity.class);
        i.putExtra("data", "");
        startActivityForResult(i, 1);
    }

    @OnClick(R.id.ivdLeft)
    public void removeClientLink() {

        // Empty link text means no client is linked, so the same icon opens the picker exactly as
        // linkClient does.
        if (!et_link_client.getText().toString().equals("")) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.removeClient);
            builder.setPositiveButton(R.string.yes, (dialog, which) -> {
                // "Yes" undoes everything the link step set (icon, name, clientId, picture), so
                // the next request goes out without a client.
                ivdLeft.setImageResource(R.mipmap.down_arrow);
                et_link_client.setText("");
                clientId = "";
                ivProfilePic.setVisibility(View.GONE);
            });
            builder.setNegativeButton(R.string.no, (dialog, which) -> {
                dialog.cancel();
            });
            builder.create().show();
        } else {
            Intent i = new Intent(this, MyClientsActivity.class);
            i.putExtra("data", "");
            startActivityForResult(i, 1);
        }

    }


    @Override
    protected void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);
        // Only the request code is checked; a cancelled picker returns no "result" extra, so the
        // null checks below leave the current link untouched.
        if (reqCode == 1) {


            if (data != null && data.getExtras() != null) {
                MyClientResponse.DataBean.ClientsData clientsData = (MyClientResponse.DataBean.ClientsData) data.getExtras().get("result");
                if (clientsData != null) {
                    et_link_client.setText(clientsData.getName());
                    clientId = clientsData.getId();

                    ivProfilePic.setVisibility(View.VISIBLE);
                    ivdLeft.setImageResource(R.mipmap.cross_t);

                    if (clientsData.getUserProfile() != null && !clientsData.getUserProfile().equals("")) {
                        Picasso.with(this).load(clientsData.getUserProfile()).placeholder(R.mipmap.trainer_placeholder).into(ivProfilePic);
                    } else {
                        Picasso.with(this).load(R.mipmap.trainer_placeholder).into(ivProfilePic);
                    }

                }
            }
        }
    }

    @OnClick(R.id.tv_add_task)
    public void addTask() {
        // Trimming makes a whitespace-only title such as "   " become "", which shows the snackbar
        // instead of sending a request.
        title = etTaskTitle.getText().toString().trim();
        comment = et_comment.getText().toString().trim();

        AddTaskRequest model = new AddTaskRequest();
        model.setTitle(title);
        model.setUserId(clientId);
        model.setDescription(comment);
        if (!title.equals("")) {
            callApi(model);
        } else
            CommonUtils.showSnackbar(parent, getString(R.string.entertitle));
    }

    private void callApi(AddTaskRequest model) {
        Log.e("<<<<REQUEST>>>>", new Gson().toJson(model));
        if (CommonUtils.isOnline(this)) {
            progress.setVisibility(View.VISIBLE);
            // FLAG_NOT_TOUCHABLE ignores all touches on the window until a callback clears it,
            // which stops a second submit while the request is in flight.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            ServiceHelper mServiceHelper = new ServiceHelper();
            mServiceHelper.addTask(CommonUtils.getPreferences(AddTaskActivity.this, AppConstants.APITOKEN), model,
                    new ServiceHelper.OnResponse() {
                        @Override
                        public void onSuccess(Response<?> response) {
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            progress.setVisibility(View.GONE);
                            AddTaskResponse model = (AddTaskResponse) response.body();
                            // With a null body the overlay is removed but the form is kept and the
                            // screen stays open.
                            if (model != null) {
                                Toast.makeText(AddTaskActivity.this, model.getMessage(), Toast.LENGTH_SHORT).show();
                                etTaskTitle.setText("");
                                ivdLeft.setImageResource(R.mipmap.down_arrow);
                                et_link_client.setText("");
                                ivProfilePic.setVisibility(View.GONE);
                                et_comment.setText("");

                                task = model.getData().getTasks();
                                // The status is set on the returned object before it is handed
                                // back, so the caller receives the task as not completed.
                                task.setCompleteStatus("0");
                                onBackPressed();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            progress.setVisibility(View.GONE);

                            CommonUtils.showSnackbar(parent, error);


                        }
                    });
        } else
            CommonUtils.showSnackbar(parent, getResources().getString(R.string.noConection));
    }


    @OnClick(R.id.iv_back)
    public void backBtn() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent();
        i.putExtra("result", task);
        setResult(RESULT_OK, i);
        finish();
    }

}
