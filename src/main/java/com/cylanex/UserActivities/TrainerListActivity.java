/*
 * Fills a RecyclerView either with pages of the trainer list or with one set of search results,
 * using the same callbacks for both. callApi reads page and name to choose the request. onCreate
 * asks for page 1, the search key resets page to 1 with the new name, and notifyRecycler advances
 * page. notifyRecycler is called through OnLastItem, so the request only goes out when something
 * calls it. onSuccess builds a new adapter for page 1 and appends to the existing one for later
 * pages.
 */
package com.cylanex.UserActivities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.cylanex.R;
import com.cylanex.adapters.TrainerListAdapter;
import com.cylanex.interfaces.OnLastItem;
import com.cylanex.models.TrainerListModel;
import com.cylanex.utils.AppConstants;
import com.cylanex.utils.CommonUtils;
import com.cylanex.webservice.ServiceHelper;

import java.util.ArrayList;

import retrofit2.Response;

/**
 * The trainers a user can subscribe to, a page at a time, or those whose name matches the search.
 * A row opens TrainerDetailActivity (TrainerListAdapter does that).
 */
public class TrainerListActivity extends AppCompatActivity implements OnLastItem, ServiceHelper.OnResponse {

    /**
     * loader is the load-more indicator shown by notifyRecycler; progress and the touch lock are
     * used only for page 1.
     */
    View parent, progress, loader;
    RecyclerView recyclerView;
    TextView noData;
    EditText et_search;
    TrainerListAdapter adapter;
    /**
     * Page to ask for next; 1 means the list is rebuilt rather than extended.
     */
    int page = 1;
    /**
     * True while the list shows search results, which come in one piece.
     */
    boolean search;
    /**
     * The name last searched for; "" shows the trainer list.
     */
    String name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trainer_list);
        parent = findViewById(R.id.parent);
        progress = findViewById(R.id.progress);
        loader = findViewById(R.id.loadmore);
        recyclerView = findViewById(R.id.recycler);
        noData = findViewById(R.id.noData);
        et_search = findViewById(R.id.et_search);
        CommonUtils.appBarBg(this, findViewById(R.id.toolbar));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                CommonUtils.hide_keyboard(this);
                // Searching with an empty field sets name back to "", so the next call asks for
                // the trainer list again from page 1.
                name = et_search.getText().toString().trim();
                page = 1;
                callApi();
                return true;
            }
            return false;
        });
        callApi();
    }

    /**
     * With no name searched for, asks for the trainer list page; else searches by name.
     */
    private void callApi() {
        if (!CommonUtils.isOnline(this)) {
            loader.setVisibility(View.GONE);
            CommonUtils.showSnackbar(parent, getString(R.string.noConection));
            return;
        }
        // Worked out again on every call, so the way onSuccess reads the response always matches
        // the request that was sent.
        search = !name.equals("");
        // Later pages leave the list usable while only the loader shows.
        if (page == 1) {
            progress.setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
        String token = CommonUtils.getPreferences(this, AppConstants.APITOKEN);
        if (search)
            new ServiceHelper().searchTrainer(token, name, this);
        else
            new ServiceHelper().trainerList(token, "" + page, this);
    }

    @Override
    public void onSuccess(Response<?> response) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progress.setVisibility(View.GONE);
        loader.setVisibility(View.GONE);
        TrainerListModel model = (TrainerListModel) response.body();
        // A status code of 402 or missing data is handled like an empty list.
        ArrayList<TrainerListModel.Trainers.TrainerData> list = model.getStatusCode() == 402 || model.getData() == null
                ? null : (ArrayList<TrainerListModel.Trainers.TrainerData>) model.getData().getTrainers();
        // For page > 1 an empty result adds nothing and keeps the rows already shown; the no-data
        // text appears only for page 1.
        if (page > 1) {
            if (adapter != null && list != null)
                adapter.extendList(list);
        } else if (list == null || list.isEmpty()) {
            recyclerView.setAdapter(null);
            noData.setText(search ? R.string.activity_trainer_list_no_match : R.string.activity_trainer_list_empty);
            noData.setVisibility(View.VISIBLE);
        } else {
            noData.setVisibility(View.GONE);
            // The third argument is the total: the result count for a search, which comes in one
            // piece, or the server's totalTrainers for the list.
            adapter = new TrainerListAdapter(this, list, search ? list.size() : model.getData().getTotalTrainers());
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onFailure(String msg) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progress.setVisibility(View.GONE);
        loader.setVisibility(View.GONE);
        if (msg.equals("blocked"))
            CommonUtils.showBlockDialog(this);
        else
            CommonUtils.showSnackbar(parent, msg);
    }

    @Override
    public void notifyRecycler() {
        loader.setVisibility(View.VISIBLE);
        // page is raised before callApi reads it, so this asks for the next page.
        page++;
        callApi();
    }
}
