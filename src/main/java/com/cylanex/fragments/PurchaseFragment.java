/*
 * Loads the user's trainers once per view creation and shows them in a list, then sends an
 * unsubscribe request when the adapter reports a row click. callApi fills the list field and
 * creates the adapter. onItemClick depends on both: it reads the trainer id at the clicked
 * position, and on success it marks that entry inactive and redraws the adapter. Before each
 * network call the progress overlay is shown and touches on the activity window are blocked. Both
 * the success and failure callbacks clear the block and hide the overlay, so any new path out of a
 * call must do the same.
 */
package com.cylanex.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylanex.R;
import com.cylanex.UserActivities.HomeActivity;
import com.cylanex.UserActivities.MenuActivity;
import com.cylanex.adapters.PurchaseAdapter;
import com.cylanex.interfaces.OnItemClicked;
import com.cylanex.interfaces.OnOverlay;
import com.cylanex.models.CommonRequestModel;
import com.cylanex.models.TrainerListModel;
import com.cylanex.models.UnsubscribeRequest;
import com.cylanex.utils.AppConstants;
import com.cylanex.utils.BaseFragment;
import com.cylanex.utils.CommonUtils;
import com.cylanex.webservice.ServiceHelper;

import java.util.ArrayList;

import retrofit2.Response;

/**
 * Lists the user's trainers and lets the user unsubscribe from one through its cancel button. The host
 * context must implement OnOverlay, and openDrawer also casts it to HomeActivity.
 */
public class PurchaseFragment extends BaseFragment implements OnItemClicked {
    /**
     * Returned by getFragmentTag as this fragment's identifying tag.
     */
    public static String TAG = "PurchaseFragment";
    @BindView(R.id.iv_menu)
    ImageView iv_left;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.tv_appbar_title)
    TextView tv_appbar_title;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    Context context;
    @BindView(R.id.progress)
    FrameLayout progress;
    @BindView(R.id.noData)
    TextView noData;
    /**
     * Set in onAttach by casting the host context, and used by openDrawer to switch the host's
     * overlay before the menu opens.
     */
    OnOverlay onOverlayC;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.parent)
    LinearLayout parent;
    PurchaseAdapter adapter;
    /**
     * Trainers from the last successful load. It stays null until callApi's onSuccess assigns it.
     * onItemClick indexes it by adapter position, so clicks only arrive after the adapter has been
     * built from it.
     */
    ArrayList<TrainerListModel.Trainers.TrainerData> list;

    TrainerListModel.Trainers.TrainerData data;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The cast throws ClassCastException at attach time if the host does not implement
        // OnOverlay.
        onOverlayC = (OnOverlay) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.purchase_fragment_layout, container, false);
        // Binding must happen before setToolbar and callApi, because both write to bound views
        // straight away.
        ButterKnife.bind(this, view);
        setToolbar();

        // The fetch runs every time the view is created, so returning to this fragment with a new
        // view reloads the list.
        callApi();
        return view;
    }

    private void setToolbar() {
        CommonUtils.appBarBg(context, toolbar);
        tv_appbar_title.setText(R.string.purchase);
        iv_right.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.iv_menu)
    public void openDrawer() {
        onOverlayC.onChangeOverlay();
        startActivityForResult(new Intent(context, MenuActivity.class), 1);
        ((HomeActivity) context).overridePendingTransition(R.anim.enter1, R.anim.enter1);
    }

    private void callApi() {
        // When offline, no request is made and only a snackbar anchored on the title view is
        // shown.
        if (CommonUtils.isOnline(context)) {
            progress.setVisibility(View.VISIBLE);
            if (getActivity() != null) {
                // FLAG_NOT_TOUCHABLE makes the whole window ignore touches while the request is in
                // flight.
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }

            new ServiceHelper().getMyTrainer(CommonUtils.getPreferences(context, AppConstants.APITOKEN), new ServiceHelper.OnResponse() {
                @Override
                public void onSuccess(Response<?> response) {
                    if (getActivity() != null) {
                        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    }
                    progress.setVisibility(View.GONE);
                    // Retrofit returns a null body for an unsuccessful HTTP response. In that case
                    // the null checks below leave the screen without a list.
                    TrainerListModel model = (TrainerListModel) response.body();
                    if (model != null)
                        if (model.getData() != null) {
                            // This cast assumes getTrainers hands back an ArrayList; any other
                            // List type would throw ClassCastException here.
                            list = (ArrayList<TrainerListModel.Trainers.TrainerData>) model.getData().getTrainers();
                            // An empty or missing list sets no adapter, so the recycler stays
                            // blank.
                            if (list != null && list.size() > 0) {
                                // Passing this fragment as the OnItemClicked listener routes row
                                // clicks into onItemClick with the row's position.
                                adapter = new PurchaseAdapter(context, list, PurchaseFragment.this);
                                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                                recyclerView.setAdapter(adapter);
                            }
                        }
                }

                @Override
                public void onFailure(String body) {
                    if (getActivity() != null) {
                        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    }
                    progress.setVisibility(View.GONE);
                    // The server failure text "blocked" opens the block dialog; any other text is
                    // shown as a snackbar.
                    if (body.equals("blocked"))
                        CommonUtils.showBlockDialog(context);
                    else
                        CommonUtils.showSnackbar(tv_appbar_title, body);
                }
            });
        } else
            CommonUtils.showSnackbar(tv_appbar_title, context.getResources().getString(R.string.noConection));
    }

    @Override
    public int getTitle() {
        return 0;
    }

    @Override

    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public void onItemClick(final int position) {
        UnsubscribeRequest request = new UnsubscribeRequest();
        // The trainer id is read before the online check, so the request object is built even when
        // nothing is sent.
        request.setTrainerId(list.get(position).getId());
        if (CommonUtils.isOnline(context)) {
            progress.setVisibility(View.VISIBLE);
            if (getActivity() != null) {
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                // The request is only sent while the fragment is attached to an activity.
                new ServiceHelper().unsubscribe(CommonUtils.getPreferences(context, AppConstants.APITOKEN), request, new ServiceHelper.OnResponse() {
                    @Override
                    public void onSuccess(Response<?> response) {
                        if (getActivity() != null) {
                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        }
                        progress.setVisibility(View.GONE);
                        CommonRequestModel model = (CommonRequestModel) response.body();
                        // The row is updated locally by setting isActive to 0 and redrawing,
                        // without reloading the list from the server.
                        list.get(position).setIsActive(0);
                        if (adapter != null)
                            adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String body) {
                        if (getActivity() != null) {
                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        }
                        progress.setVisibility(View.GONE);
                        if (body.equals("blocked"))
                            CommonUtils.showBlockDialog(context);
                        else
                            CommonUtils.showSnackbar(tv_appbar_title, body);
                    }
                });
            }
        } else
            CommonUtils.showSnackbar(parent, getResources().getString(R.string.noConection));
    }
}
