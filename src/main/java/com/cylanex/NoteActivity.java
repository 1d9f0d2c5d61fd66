/*
 * Loads one notes text from the server into an editable field and saves it back, both times for
 * the id chosen in onCreate. getNote runs once at start and saveNote on the save button. Each
 * locks the screen through lock, and every response path unlocks it, either directly or through
 * failed. Offline, neither request is sent and only a snackbar appears. A successful save hands
 * the trimmed text back to the caller and closes the screen.
 */
package com.cylanex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.cylanex.models.MyClientResponse;
import com.cylanex.models.UpdateNoteRequest;
import com.cylanex.models.UpdateNoteResponse;
import com.cylanex.utils.AppConstants;
import com.cylanex.utils.CommonUtils;
import com.cylanex.webservice.ServiceHelper;

import retrofit2.Response;

/**
 * Reads and saves notes: with a "data" extra (a client) the trainer's notes on that client,
 * without it the user's own notes for their trainer.
 */
public class NoteActivity extends AppCompatActivity {

    /**
     * parent anchors the snackbars; progress is the spinner shown while a request is out.
     */
    View parent, progress;
    EditText et_notes;
    /**
     * Whose notes these are: the client's id, or the user's own.
     */
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes);
        parent = findViewById(R.id.parent);
        progress = findViewById(R.id.progress);
        et_notes = findViewById(R.id.et_notes);
        TextView tv_save = findViewById(R.id.tv_save);
        CommonUtils.appBarBg(this, findViewById(R.id.toolbar));
        CommonUtils.initBg(this, tv_save);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        tv_save.setOnClickListener(v -> saveNote());
        TextView tv_appbar_title = findViewById(R.id.tv_appbar_title);
        // A "data" extra that is present but null counts as absent, so the screen falls back to
        // the user's own notes.
        if (getIntent().getExtras() != null && getIntent().getExtras().get("data") != null) {
            // The extra has to be a ClientsData; an extra of any other type makes this cast throw.
            MyClientResponse.DataBean.ClientsData data = (MyClientResponse.DataBean.ClientsData) getIntent().getExtras().get("data");
            id = data.getId();
            tv_appbar_title.setText(data.getName());
        } else {
            id = CommonUtils.getPreferences(this, AppConstants.USERID);
            tv_appbar_title.setText(R.string.activity_notes_title);
        }
        // Called only after id is set, because the request sends it.
        getNote();
    }

    private void lock() {
        progress.setVisibility(View.VISIBLE);
        // While FLAG_NOT_TOUCHABLE is set the window takes no touches, so a tap cannot start a
        // second request until unlock clears the flag.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    private void unlock() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progress.setVisibility(View.GONE);
    }

    private void getNote() {
        if (CommonUtils.isOnline(this)) {
            lock();
            new ServiceHelper().getNote(CommonUtils.getPreferences(this, AppConstants.APITOKEN), id,
                    CommonUtils.getPreferences(this, AppConstants.USERTYPE), new ServiceHelper.OnResponse() {
                        @Override
                        public void onSuccess(Response<?> response) {
                            unlock();
                            // The body is read as an UpdateNoteResponse; null data leaves whatever
                            // is already in the field.
                            UpdateNoteResponse.NoteData data = ((UpdateNoteResponse) response.body()).getData();
                            if (data != null)
                                et_notes.setText(data.getNotes());
                        }

                        @Override
                        public void onFailure(String message) {
                            failed(message);
                        }
                    });
        } else
            CommonUtils.showSnackbar(parent, getString(R.string.noConection));
    }

    private void saveNote() {
        if (CommonUtils.isOnline(this)) {
            lock();
            UpdateNoteRequest request = new UpdateNoteRequest();
            request.setId(id);
            request.setUserType(CommonUtils.getPreferences(this, AppConstants.USERTYPE));
            // Trimmed once here, and this one value is sent, stored and returned, so "  leg day "
            // is "leg day" in all three places.
            String notes = et_notes.getText().toString().trim();
            request.setNotes(notes);
            new ServiceHelper().updateNote(CommonUtils.getPreferences(this, AppConstants.APITOKEN), request, new ServiceHelper.OnResponse() {
                @Override
                public void onSuccess(Response<?> response) {
                    unlock();
                    // The user's own notes are also kept with the rest of their profile.
                    if (CommonUtils.getPreferences(NoteActivity.this, AppConstants.USERID).equals(id))
                        CommonUtils.savePreferencesString(NoteActivity.this, AppConstants.NOTES, notes);
                    // The toast shows the server's own message for the save.
                    CommonUtils.showToast(NoteActivity.this, ((UpdateNoteResponse) response.body()).getMessage());
                    // A caller that waits for the notes (medical info) gets them as "result".
                    setResult(RESULT_OK, new Intent().putExtra("result", notes));
                    // Finishing only on success keeps the typed text on screen when the save
                    // fails, so it can be sent again.
                    finish();
                }

                @Override
                public void onFailure(String message) {
                    failed(message);
                }
            });
        } else
            CommonUtils.showSnackbar(parent, getString(R.string.noConection));
    }

    /**
     * ServiceHelper's "blocked" message opens the block dialog instead of a snackbar; any other
     * message is shown as it is.
     */
    private void failed(String message) {
        unlock();
        if (message.equals("blocked"))
            CommonUtils.showBlockDialog(this);
        else
            CommonUtils.showSnackbar(parent, message);
    }
}
