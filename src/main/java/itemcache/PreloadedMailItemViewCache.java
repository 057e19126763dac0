package itemcache;

import android.content.Context;
import android.view.View;

import com.ss.android.lark.mail.impl.home.threadlist.listitem.MailItemView;

import java.util.concurrent.ConcurrentLinkedQueue;

/** Thread row views built ahead of time, so that the first screen of results binds faster. */
public class PreloadedMailItemViewCache {
    private static final int SIZE = 8;

    private final ConcurrentLinkedQueue<View> views = new ConcurrentLinkedQueue<>();

    public void prepare(Context context) {
        for (int i = views.size(); i < SIZE; i++) {
            views.add(new MailItemView(context));
        }
    }

    /** A prepared view, or a new one when none is left. */
    public View obtain(Context context) {
        View view = views.poll();
        return view != null ? view : new MailItemView(context);
    }
}
