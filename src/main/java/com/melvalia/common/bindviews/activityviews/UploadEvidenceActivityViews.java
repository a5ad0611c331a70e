/*
 * Holds the views of the evidence upload screen, looked up by id. back and submit are the two
 * views whose taps go to onViewClicked, which passes the tapped view unchanged to the BaseViews
 * implementation.
 */
package com.melvalia.common.bindviews.activityviews;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calteria.app.BaseViews;

public class UploadEvidenceActivityViews extends BaseViews {

  @BindView(com.melvalia.common.R.id.back)
  public ImageView back;
  @BindView(com.melvalia.common.R.id.content)
  public EditText content;
  @BindView(com.melvalia.common.R.id.count)
  public TextView count;
  @BindView(com.melvalia.common.R.id.count_photo)
  public TextView count_photo;
  @BindView(com.melvalia.common.R.id.submit)
  public TextView submit;
  @BindView(com.melvalia.common.R.id.photos)
  public RecyclerView photos;

  public UploadEvidenceActivityViews(View rootView, View.OnClickListener listener) {
    super(rootView, listener);
  }

  @Override
  @OnClick({com.melvalia.common.R.id.back, com.melvalia.common.R.id.submit})
  public void onViewClicked(View view) {
    super.onViewClicked(view);
  }
}
