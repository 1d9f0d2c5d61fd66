/*
 * Screen for composing a broadcast message. It shows the signed-in user's stored name and profile
 * picture, takes the message text, and passes the trimmed text to ChooseClientsActivity, where
 * recipients are chosen. Views are bound in onCreateView, so setValue and the click handlers
 * depend on that having run first. The host context is kept from onAttach and is cast both to
 * OnOverlay, to toggle the overlay before each launched screen, and to TrainerHomeActivity.
 * EventBus registration lasts from onStart to onStop, and a CommonRequestModel event during that
 * time empties the message field.
 */
package com.cylanex.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylanex.R;
import com.cylanex.customFonts.ETGothamMedium;
import com.cylanex.customFonts.GothamMedium;
import com.cylanex.interfaces.OnLastItem;
import com.cylanex.interfaces.OnOverlay;
import com.cylanex.models.CommonRequestModel;
import com.cylanex.trainerActivities.ChooseClientsActivity;
import com.cylanex.trainerActivities.MenuActivity;
import com.cylanex.trainerActivities.TrainerHomeActivity;
import com.cylanex.utils.AppConstants;
import com.cylanex.utils.BaseFragment;
import com.cylanex.utils.CommonUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BroadcastMessageFragment extends BaseFragment implements OnLastItem{
    public   static String TAG = "BroadcastMessageFragment";
    @BindView(R.id.iv_menu)
    ImageView iv_left;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    /**
     * Host set in onAttach and used for preferences, intents and Picasso, so it must not be read
     * before the fragment is attached.
     */
    Context context;
    @BindView(R.id.tv_appbar_title)
    TextView tv_appbar_title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_message)
    ETGothamMedium etMessage;
    @BindView(R.id.parent)
    LinearLayout parent;
    @BindView(R.id.ivProfilePic)
    CircleImageView ivProfilePic;
    @BindView(R.id.tv_name)
    GothamMedium tvName;
    OnOverlay onOverlayC;
    int page=1;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context=context;
        // The cast throws ClassCastException when the host activity does not implement OnOverlay.
        onOverlayC= (OnOverlay) context;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop. EventBus rejects a second register of the same
        // subscriber, so the two calls must stay balanced.
        EventBus.getDefault().register(this);
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.broadcast_message_layout,container,false);
        ButterKnife.bind(this,v);
        setToolbar();
        setValue();
        // Cast to TrainerHomeActivity, so this fragment only works inside that activity.
        CommonUtils.hideKeyboardOnOutSideTouch(v, (TrainerHomeActivity)context);
        return v;
    }

    private void setToolbar() {
        CommonUtils.appBarBg(context, toolbar);
        tv_appbar_title.setText(R.string.broadcastmessage);
        iv_right.setVisibility(View.INVISIBLE);
    }

    /**
     * An empty or missing preference leaves the layout's default name or image in place. The
     * picture is resized to 750 by 1024 before it is shown.
     */
    private void setValue() {
        String name = CommonUtils.getPreferences(context, AppConstants.USERNAME);
        String image = CommonUtils.getPreferences(context, AppConstants.PROFILEPIC);
        if (name != null && !name.equals("")) {
            tvName.setText(name);
        }
        if (image != null && !image.equals("")) {
            Picasso.with(context).load(image).resize(750, 1024).into(ivProfilePic);
        }
    }

    @Override
    public int getTitle() {
        return 0;
    }

    @OnClick(R.id.iv_menu)
    public void openDrawer() {
        onOverlayC.onChangeOverlay();
        // Opens the menu with request code 1. The overlay is toggled first so that it shows while
        // the menu screen is up.
        startActivityForResult(new Intent(context, MenuActivity.class), 1);
        ((TrainerHomeActivity) context).overridePendingTransition(R.anim.enter1, R.anim.enter1);
    }
    @OnClick(R.id.tv_choose_clients)
    public void chooseClients(){
        // Whitespace-only text counts as empty. "  hi " is sent as "hi", while "   " shows the
        // write-message snackbar instead.
        if (!etMessage.getText().toString().trim().equals("")){
            onOverlayC.onChangeOverlay();
            startActivityForResult(new Intent(context, ChooseClientsActivity.class)
                    .putExtra("message",etMessage.getText().toString().trim()), 1);
        }else {
            CommonUtils.showSnackbar(parent,getString(R.string.writemessage));
        }

    }

    /**
     * Runs for any CommonRequestModel posted while the fragment is started. The model's content is
     * ignored, and only the text is cleared.
     */
    @Subscribe
    public void getMenuPos(CommonRequestModel model){
        etMessage.setText("");
    }

    @Override
    public void notifyRecycler() {

    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    };
}
