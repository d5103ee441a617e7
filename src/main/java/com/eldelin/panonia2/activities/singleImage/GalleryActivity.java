/*
 * Shows one image with its title beneath it, both taken from the launching intent's extras under
 * the keys "imageLink" and "title". The layout is set first, then ButterKnife fills the two view
 * fields, and only then are they given text and an image.
 */
package com.eldelin.panonia2.activities.singleImage;

import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.eldelin.panonia2.R;
import com.eldelin.panonia2.base.BaseActivity;
import com.eldelin.panonia2.utils.ImageUtils;

public class GalleryActivity extends BaseActivity {
    @BindView(R.id.sdvGalleryPicture) SimpleDraweeView sdvGalleryPicture;
    @BindView(R.id.tvGalleryPictureName) TextView tvGalleryPictureName;

    @Override
    public void setActionBarTitle(TextView tvTitle) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        // Binding must come after setContentView, because the views are looked up in the window's
        // decor view, which holds them only once the layout is set.
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        // With no extras, both views keep their layout defaults.
        if (extras != null) {
            String imageLink = extras.getString("imageLink");
            String title = extras.getString("title");

            tvGalleryPictureName.setText(title);
            // The stored link goes through ImageUtils.getImageURL, and the resulting string is
            // what the drawee loads.
            Uri imageUri = Uri.parse(ImageUtils.getImageURL(imageLink));
            sdvGalleryPicture.setImageURI(imageUri);
            // FIT_CENTER scales the whole image to fit inside the view, keeping its aspect ratio
            // and centring it.
            sdvGalleryPicture.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        }
    }
}
