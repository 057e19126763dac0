/*
 * Extends the mail thread list adapter for search. Besides thread rows it renders loading,
 * empty-result, remote header and footer, retry, remote-start, no-network and trash-and-spam entry
 * rows, choosing a view type per item class in getItemViewType and building the matching holder in
 * onCreateViewHolder. Clicks on retry, start and trash-and-spam rows go to the
 * SearchResultListener, which also gates load-more. A load state, set by the hide and show methods
 * and consumed when the loading row binds, decides whether that row is collapsed.
 */
package mail.search.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.lark.pb.email.client.v1.PermissionCode;
import com.norriren.framework.thread.CoreThreadPool;
import com.ss.android.lark.dajybz611.R;
import com.ss.android.lark.mail.impl.Host;
import com.ss.android.lark.mail.impl.MailFeatureGatingKey;
import com.ss.android.lark.mail.impl.entity.MailLabelEntity;
import com.ss.android.lark.mail.impl.entity.MailThread;
import com.ss.android.lark.mail.impl.entity.SearchEmptyResultItem;
import com.ss.android.lark.mail.impl.entity.SearchLoadingItem;
import com.ss.android.lark.mail.impl.entity.SearchNoNetItem;
import com.ss.android.lark.mail.impl.entity.SearchRemoteFooterItem;
import com.ss.android.lark.mail.impl.entity.SearchRemoteHeaderItem;
import com.ss.android.lark.mail.impl.entity.SearchRemoteStartItem;
import com.ss.android.lark.mail.impl.entity.SearchRet;
import com.ss.android.lark.mail.impl.entity.SearchRetryItem;
import com.ss.android.lark.mail.impl.entity.SearchTrashAndSpamEntryItem;
import com.ss.android.lark.mail.impl.home.threadlist.MailThreadListAdapter;
import com.ss.android.lark.mail.impl.home.threadlist.listitem.MailItemView;
import com.ss.android.lark.mail.impl.search.SearchConfig;
import com.ss.android.lark.mail.impl.search.SearchScene;
import com.ss.android.lark.mail.userscope.utils.ServiceCollections;

import java.util.ArrayList;
import java.util.List;

import itemcache.PreloadedMailItemViewCache;
import layoutmonitor.LayoutInflateMonitor;
import mailitem.MailListItem;
import threadholder.MailThreadViewHolder;

class SearchResultAdapter extends MailThreadListAdapter {
    /**
     * States of the load-more row: NEED_HIDE collapses it on the next bind, after which it becomes
     * NEED_UPDATE; NEED_SHOW keeps it at full height.
     */
    private enum LoadState {
        NEED_HIDE,
        NEED_UPDATE,
        NEED_SHOW
    }

    /**
     * Starts as NEED_SHOW, so the loading row shows until hideLoadMore is called.
     */
    private LoadState loadState = LoadState.NEED_SHOW;
    private SearchResultListener listener;
    private SearchConfig searchConfig;

    interface SearchResultListener {
        void onRetryClick();

        void onStartClick();

        void onTrashAndSpamClick();

        boolean canLoadMore();
    }

    @Override
    protected String getLabelId() {
        // The label scope comes from the search config, which isItemActionEnabled also reads.
        return this.searchConfig.getLabelId();
    }

    @Override
    protected MailItemView createMailItemView() {
        // When a cache is installed, thread item views are taken from it and given MATCH_PARENT
        // width and WRAP_CONTENT height, which -1 and -2 stand for; otherwise the parent builds
        // one.
        if (this.itemViewCache != null) {
            MailItemView mailItemView = (MailItemView) this.itemViewCache.obtain(getContext());
            mailItemView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
            return mailItemView;
        }
        return super.createMailItemView();
    }

    /**
     * Marks the loading row for collapse and rebinds only the last row, so the change shows only
     * if the loading row sits last; with no rows nothing is redrawn and the state waits for the
     * next bind.
     */
    public void hideLoadMore() {
        this.loadState = LoadState.NEED_HIDE;
        if (getItemCount() > 0) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    /**
     * Acts only once a hidden row has been bound collapsed (NEED_UPDATE): hideLoadMore, then a
     * bind, then this call restores full height, while calling it before that bind does nothing
     * and the row still collapses.
     */
    public void showLoadMoreIfNeeded() {
        if (this.loadState == LoadState.NEED_UPDATE) {
            this.loadState = LoadState.NEED_SHOW;
            if (getItemCount() > 0) {
                notifyItemChanged(getItemCount() - 1);
            }
        }
    }

    /**
     * Unlike showLoadMoreIfNeeded, forces NEED_SHOW from any state and rebinds the last row.
     */
    public void showLoadMore() {
        this.loadState = LoadState.NEED_SHOW;
        if (getItemCount() > 0) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    @Override
    protected boolean shouldLoadMore() {
        // Load-more needs a listener that currently allows it plus the parent's own condition;
        // with no listener it never loads more.
        return this.listener != null && this.listener.canLoadMore() && super.shouldLoadMore();
    }

    @Override
    public String getLogTag() {
        return "SearchResultAdapter";
    }

    private void prepareCache(Context context) {
        if(this.itemViewCache != null){
            this.itemViewCache.prepare(context);
        }
    }

    /**
     * Installs the preloaded view cache, then warms it on a fixed pool thread so the constructor
     * returns without waiting for it.
     */
    public SearchResultAdapter(ServiceCollections context, Context androidContext, int type, SearchResultListener listener, SearchConfig searchConfig) {
        super(context, androidContext, type);
        this.listener = listener;
        this.searchConfig = searchConfig;
        setItemViewCache(new PreloadedMailItemViewCache());
        CoreThreadPool.getDefault().getFixedThreadPool().execute(() -> prepareCache(androidContext));
    }

    @Override
    protected boolean isItemActionEnabled(MailThread mailThread) {
        // Nothing in the trash-and-spam search scope allows item actions.
        if (TextUtils.equals("SEARCH_TRASH_AND_SPAM", this.searchConfig.getLabelId())) {
            return false;
        }
        // A thread labelled SHARE whose permission is VIEW or EDIT has actions disabled; for
        // example labels INBOX and SHARE with VIEW give false, while the same labels with any
        // other permission code give true.
        for (int i = 0; i < mailThread.getLabels().size(); i++) {
            String labelId = mailThread.getLabels().get(i).getId();
            if (TextUtils.equals("SHARE", labelId) &&
                    (mailThread.getPermissionCode() == PermissionCode.VIEW || mailThread.getPermissionCode() == PermissionCode.EDIT)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int getItemViewType(int position) {

        // Each special search item class maps to a fixed view type that onCreateViewHolder
        // switches on; any other item, including thread rows, keeps the parent's type.
        MailListItem mailItem = getListItem(position);
        if (mailItem instanceof SearchLoadingItem) {
            return 2;
        } else if (mailItem instanceof SearchEmptyResultItem) {
            return 3;
        } else if (mailItem instanceof SearchRemoteHeaderItem) {
            return 4;
        } else if (mailItem instanceof SearchRemoteFooterItem) {
            return 5;
        } else if (mailItem instanceof SearchRetryItem) {
            return 6;
        } else if (mailItem instanceof SearchRemoteStartItem) {
            return 7;
        } else if (mailItem instanceof SearchNoNetItem) {
            return 8;
        }else if (mailItem instanceof SearchTrashAndSpamEntryItem){
            // The trash-and-spam entry uses 11 when centered, which onCreateViewHolder gives full
            // height, and 10 otherwise for a wrapped row.
            if(((SearchTrashAndSpamEntryItem) mailItem).getUiType() == SearchTrashAndSpamEntryItem.UIType.CENTER) {
                return 11;
            } else {
                return 10;
            }
        }else {
            return super.getItemViewType(position);
        }
    }

    /**
     * 搜索结果带有 SPAM 或 TRASH 标签时隐藏对应视图
     */
    private void bindSearchTags(RecyclerView.ViewHolder viewHolder, int position) {
        // Only SearchRet threads shown in a MailThreadViewHolder are considered; other rows keep
        // their tags.
        MailThread thread = getThread(position);
        if (!(thread instanceof SearchRet)) {
            //仅处理SearchRet类型
            return;
        }
        if (!(viewHolder instanceof MailThreadViewHolder)) {
            return;
        }
        SearchRet ret = (SearchRet) thread;
        MailThreadViewHolder item = (MailThreadViewHolder) viewHolder;

        // Copies the primary label ids so that adding extra labels leaves the thread's own list
        // unchanged; extra labels count only when the current account's setting enables them.
        ArrayList<String> tags = new ArrayList<>(ret.getLabelIds());
        if (services.getSettingManager().getSetting(services.getAccountManager().getCurrentAccountId()).isExtraLabelsEnabled()) {
            tags.addAll(ret.getExtraLabelIds());
        }

        // The first SPAM or TRASH label hides both tag views and stops; without one, the views
        // keep whatever the parent bind set.
        for (String tag : tags) {
            if (TextUtils.equals("SPAM", tag) || TextUtils.equals("TRASH", tag)) {
                item.firstTagView.setVisibility(View.GONE);
                item.secondTagView.setVisibility(View.GONE);
                break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One params object per created view, MATCH_PARENT wide and WRAP_CONTENT high, set on each
        // view because it is inflated with no parent root.
        ViewGroup.MarginLayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        switch (viewType) {
            case 2: {
                // Loading row; its text visibility and height are adjusted later in
                // onBindViewHolder.
                View view = inflateView(LayoutInflater.from(getContext()),
                        R.layout.mail_search_loading_item_layout, null);
                view.setLayoutParams(layoutParams);
                return new LoadingViewHolder(view, getContext());
            }
            case 3: {
                View view = inflateView(LayoutInflater.from(getContext()),
                        R.layout.mail_search_remote_search_empty_result_item_layout, null);
                view.setLayoutParams(layoutParams);
                return new EmptyResultViewHolder(view, getContext());
            }
            case 4: {
                View view = inflateView(LayoutInflater.from(getContext()), R.layout.mail_search_remote_search_header_item_layout, null);
                view.setLayoutParams(layoutParams);
                return new HeaderViewHolder(view, getContext());
            }
            case 5: {
                View view = inflateView(LayoutInflater.from(getContext()),
                        R.layout.mail_search_remote_search_footer_item_layout, null);
                view.setLayoutParams(layoutParams);
                return new FooterViewHolder(view, getContext());
            }
            case 6: {
                View view = inflateView(LayoutInflater.from(getContext()),
                        R.layout.mail_search_remote_search_retry_item_layout, null);
                view.setLayoutParams(layoutParams);
                // The listener is looked up at click time, so a null listener makes the retry
                // button do nothing.
                return new RetryViewHolder(view, getContext(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onRetryClick();
                        }
                    }
                });
            }
            case 7: {
                View view = inflateView(LayoutInflater.from(getContext()),
                        R.layout.mail_search_remote_search_start_item_layout, null);
                view.setLayoutParams(layoutParams);
                // The whole start row forwards taps to onStartClick when a listener exists.
                return new StartViewHolder(view, getContext(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onStartClick();
                        }
                    }
                });
            }
            case 8: {
                View view = inflateView(LayoutInflater.from(getContext()),
                        R.layout.mail_search_no_net_footer_item_layout, null);
                view.setLayoutParams(layoutParams);
                // The cache option is turned on only when the cache feature gate is on and the
                // current setting's cache flag holds true; otherwise the footer keeps its default.
                NoNetFooterViewHolder footer = new NoNetFooterViewHolder(this.services, view, getContext());
                if (this.services.getFeatureGating().isEnabled(MailFeatureGatingKey.FEATURE_KEY_MAIL_CACHE) && this.services.getSettingManager().getCurrentSetting().getCacheEnabledData().getValue() == Boolean.TRUE) {
                    footer.setCacheVisible(true);
                }

                return footer;
            }
            case 10:
            case 11: {
                View view = inflateView(LayoutInflater.from(getContext()),
                        R.layout.mail_search_trashandspam_entry_item_layout, null);
                // Type 11, the centered entry, fills the parent's height and type 10 wraps its
                // content; both share the entry layout and click handler.
                layoutParams.height = viewType == 11 ? ViewGroup.LayoutParams.MATCH_PARENT
                        : ViewGroup.LayoutParams.WRAP_CONTENT;
                view.setLayoutParams(layoutParams);
                return new TrashAndSpamEntryViewHolder(view, getContext(), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onTrashAndSpamClick();
                        }
                    }
                });
            }
            default:
                // Unmapped types, including thread rows, are built by the parent adapter.
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Loading rows skip the parent bind entirely.
        if (getListItem(position) instanceof SearchLoadingItem) {
            TextView loadMoreText = holder.itemView.findViewById(R.id.mail_search_loading_item_text);
            if (loadMoreText != null) {
                // The loading text is hidden in the Mail scene and shown in every other scene.
                loadMoreText.setVisibility(searchConfig.getScene() == SearchScene.Mail ? View.GONE : View.VISIBLE);
            }
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            // NEED_HIDE collapses the row to zero height; NEED_UPDATE and NEED_SHOW give full
            // height.
            if (this.loadState != LoadState.NEED_HIDE) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                layoutParams.height = 0;
            }
            holder.itemView.setLayoutParams(layoutParams);
            // Consumes the state: a collapsed bind moves NEED_HIDE to NEED_UPDATE so
            // showLoadMoreIfNeeded can reopen it, and any other bind settles on NEED_SHOW, so a
            // row left at NEED_UPDATE shows again on its next bind.
            this.loadState = this.loadState == LoadState.NEED_HIDE ? LoadState.NEED_UPDATE : LoadState.NEED_SHOW;
        } else {
            super.onBindViewHolder(holder, position);
            // Tag hiding runs after the parent bind so it overrides the tag views the parent set,
            // and only while the advanced search syntax gate is on.
            if (Host.getInstance().getFeatureGatingDependency().isEnabled(MailFeatureGatingKey.FEATURE_KEY_SEARCH_ADVANCE_SYNTAX)) {
                bindSearchTags(holder, position);
            }
        }
    }

    /**
     * 搜索场景加载布局使用
     */
    public static View inflateView(LayoutInflater inflater, int resId, ViewGroup root) {
        // Takes the start time before inflating so the monitor can measure inflation along with
        // the view and layout id.
        long start = System.currentTimeMillis();
        View view = inflater.inflate(resId, root);
        LayoutInflateMonitor.onInflated(start, resId, view, inflater);
        return view;
    }

}
