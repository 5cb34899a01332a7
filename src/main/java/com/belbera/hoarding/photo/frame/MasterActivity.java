/*
 * Viewer screen: onCreate inflates activity_master and puts the decoded file into its image view.
 */
package com.belbera.hoarding.photo.frame;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the image whose file path MainActivity hands over in the "imageUri" extra.
 */
public class MasterActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_master);

		ImageView image = findViewById(R.id.image);
		// decodeFile gives null for a null path or a file it can't decode, which leaves the view
		// blank; the image is decoded at full size.
		image.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("imageUri")));
	}
}
