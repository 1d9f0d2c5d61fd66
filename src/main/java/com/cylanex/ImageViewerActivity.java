package com.cylanex;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Shows the chat picture whose URL is the "data" extra full screen. The view is the shared element
 * "pic" of the chat row it was opened from.
 */
public class ImageViewerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);
        ImageView iv_image = findViewById(R.id.iv_image);
        Picasso.with(this).load(getIntent().getStringExtra("data")).into(iv_image);
    }
}
