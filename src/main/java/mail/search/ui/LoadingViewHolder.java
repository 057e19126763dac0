/*
 * Holds the loading row and fills its image with a spinning progress drawable built once in the
 * constructor. The drawable then starts and stops as the row enters and leaves the window.
 */
package mail.search.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.norriren.component.universe_design.color.UDColorUtils;
import com.ss.android.lark.dajybz611.R;

import dimension.DimensionUtils;
import progress.LoadingProgressDrawable;

public class LoadingViewHolder extends RecyclerView.ViewHolder {
    private Context context;

    public LoadingViewHolder(View view, Context context) {
        super(view);
        this.context = context;
        setupLoadingView();
    }

    private void setupLoadingView() {
        // Kept final because the attach listener below captures it; each holder owns its own
        // drawable.
        final CircularProgressDrawable mSwipeDrawable = new LoadingProgressDrawable(this.context);
        mSwipeDrawable.setColorSchemeColors(UDColorUtils.getColor(context, R.color.primary_fill_default));
        mSwipeDrawable.setCenterRadius(DimensionUtils.dpToPx(context, 6));
        mSwipeDrawable.setStrokeWidth(DimensionUtils.dpToPx(context, 2));
        mSwipeDrawable.start();

        ((ImageView)itemView.findViewById(R.id.mail_search_loading_item_view)).setImageDrawable(mSwipeDrawable);
        // Restarts the spinner whenever a recycled row is attached again and stops it on detach,
        // so it does not animate while off screen.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                mSwipeDrawable.start();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                mSwipeDrawable.stop();
            }
        });
    }
}
