package com.melvalia.common.adapters.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvalia.common.helper.card.CardViewHolder_ViewBinding;
import com.calteria.app.R;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

/**
 * Binds the three super-like views on top of whatever CardViewHolder_ViewBinding binds. The parent
 * lookups run first, then this class's own. unbind reverses that order by clearing its own fields
 * before delegating to the parent.
 */
public class SuperLikeCarViewHolder_ViewBinding extends CardViewHolder_ViewBinding {
  public SuperLikeCarViewHolder target;

  @UiThread
  public SuperLikeCarViewHolder_ViewBinding(SuperLikeCarViewHolder target, View source) {
    // The parent binding runs before these lookups, so a missing parent view fails before any
    // super-like field is set.
    super(target, source);
    this.target = target;

    target.superlike_message_layout = Utils.findRequiredViewAsType(source, R.id.superlike_message_layout, "field 'superlike_message_layout'", LinearLayout.class);
    target.superlike_message = Utils.findRequiredViewAsType(source, R.id.superlike_message, "field 'superlike_message'", TextView.class);
    target.superlike_user_small_icon = Utils.findRequiredViewAsType(source, R.id.superlike_user_small_icon, "field 'superlike_user_small_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    SuperLikeCarViewHolder target = this.target;
    // The guard throws on a repeated unbind before super.unbind is reached, so the parent is never
    // cleared twice through this path.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.superlike_message_layout = null;
    target.superlike_message = null;
    target.superlike_user_small_icon = null;

    // The parent clears its own fields last, after this subclass's fields are already null.
    super.unbind();
  }
}
