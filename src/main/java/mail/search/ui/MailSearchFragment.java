/*
 * Shows the search history list until a query is searched, then swaps to a results list fed by a
 * SearchResultAdapter. A search calls the data center's search on a pool thread, filters by the
 * picked folder or label, and posts back to onSearched, which drops answers for any text that is
 * no longer the current query. Results are held in memory and appended to the list twenty at a
 * time as the user scrolls to the last row, and a loading row stays last while more remain. The
 * query, the trash-and-spam mode and the paging position are shared by all of these steps.
 */
package mail.search.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norriren.framework.thread.CoreThreadPool;
import com.ss.android.lark.dajybz611.R;
import com.ss.android.lark.mail.impl.entity.MailLabelEntity;
import com.ss.android.lark.mail.impl.entity.SearchEmptyResultItem;
import com.ss.android.lark.mail.impl.entity.SearchLoadingItem;
import com.ss.android.lark.mail.impl.entity.SearchNoNetItem;
import com.ss.android.lark.mail.impl.entity.SearchRemoteFooterItem;
import com.ss.android.lark.mail.impl.entity.SearchRemoteHeaderItem;
import com.ss.android.lark.mail.impl.entity.SearchRemoteStartItem;
import com.ss.android.lark.mail.impl.entity.SearchRet;
import com.ss.android.lark.mail.impl.entity.SearchRetryItem;
import com.ss.android.lark.mail.impl.entity.SearchTrashAndSpamEntryItem;
import com.ss.android.lark.mail.impl.search.SearchConfig;
import com.ss.android.lark.mail.impl.search.SearchScene;
import com.ss.android.lark.mail.impl.search.filter.dialog.FolderLabelFragment;
import com.ss.android.lark.mail.impl.utils.ThreadUtils;
import com.ss.android.lark.mail.userscope.utils.ServiceCollections;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mailitem.MailListItem;

/**
 * The mail search page: past queries until one is searched, then the server's results a page at a
 * time, with rows for loading, nothing found, no network, retry and trash and spam.
 */
public class MailSearchFragment extends Fragment implements SearchResultAdapter.SearchResultListener, FolderLabelFragment.Listener {
    /**
     * Label id given to the result adapter in trash-and-spam mode; showResults compares the
     * adapter's label with it to tell which mode the adapter was built for.
     */
    static final String TRASH_AND_SPAM = "SEARCH_TRASH_AND_SPAM";
    /**
     * Rows appended per page: with 45 results the list shows 20, then 40, then all 45.
     */
    private static final int PAGE = 20;

    private final ServiceCollections services = ServiceCollections.current();
    /**
     * search edits this list directly and hands it to the history adapter again.
     */
    private final List<String> history = services.getSearchHistory();
    private EditText input;
    private RecyclerView historyList;
    private RecyclerView resultList;
    SearchHistoryAdapter historyAdapter;
    SearchResultAdapter resultAdapter;
    /**
     * The query being shown, null after the input is cleared; onSearched ignores answers for any
     * other text.
     */
    private String query;
    private boolean inTrashAndSpam;
    private List<SearchRet> results = Collections.emptyList();
    /**
     * Count of results already placed in the list; results start as an empty list, so canLoadMore
     * is false before any search.
     */
    private int shown;
    private Button filterButton;
    /**
     * Volatile because filter reads it on a pool thread while a pick sets it on the main thread.
     */
    private volatile String filterLabelId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mail_search_fragment, container, false);
        input = view.findViewById(R.id.mail_search_input);
        historyList = view.findViewById(R.id.mail_search_history);
        resultList = view.findViewById(R.id.mail_search_results);
        filterButton = view.findViewById(R.id.mail_search_filter);
        // replace keeps at most one picker in the filter container, however often the button is
        // tapped.
        filterButton.setOnClickListener(v -> getChildFragmentManager().beginTransaction()
                .replace(R.id.mail_search_filter_container, new FolderLabelFragment()).commit());
        historyList.setLayoutManager(new LinearLayoutManager(getContext()));
        resultList.setLayoutManager(new LinearLayoutManager(getContext()));
        historyAdapter = new SearchHistoryAdapter(getContext(), this::search);
        historyAdapter.setItems(history);
        historyList.setAdapter(historyAdapter);
        // The listener returns true for every action, so the keyboard's other actions are consumed
        // too; only the search action starts a search.
        input.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(input.getText().toString());
            }
            return true;
        });
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the input forgets the query and brings the history back.
                if (s.length() == 0) {
                    query = null;
                    historyList.setVisibility(View.VISIBLE);
                    resultList.setVisibility(View.GONE);
                } else if (!s.toString().equals(query)) {
                    showResults(false, Collections.singletonList(new SearchRemoteStartItem()), false);
                }
            }
        });
        resultList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layout = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The next page loads only when the adapter agrees and the last row, the loading
                // row, is on screen.
                if (resultAdapter != null && resultAdapter.shouldLoadMore()
                        && layout.findLastVisibleItemPosition() == resultAdapter.getItemCount() - 1) {
                    loadMore();
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A no-network load may have folded the loading row away; coming back to the page lets the
        // adapter show it again.
        if (resultAdapter != null) {
            resultAdapter.showLoadMoreIfNeeded();
        }
    }

    /** Searches the query in the mail outside trash and spam, and remembers it first in history. */
    public void search(String text) {
        // Removing first keeps each query in history once; searching an older query moves it to
        // the top.
        history.remove(text);
        history.add(0, text);
        historyAdapter.setItems(history);
        runSearch(text, false);
    }

    private void runSearch(String text, boolean trashAndSpam) {
        // query is set before setText, so the text watcher sees equal text and does not swap in a
        // start row.
        query = text;
        inTrashAndSpam = trashAndSpam;
        if (!text.equals(input.getText().toString())) {
            input.setText(text);
        }
        showResults(trashAndSpam, Collections.singletonList(new SearchLoadingItem()), false);
        // Runs the search off the main thread; ThreadUtils.post returns the result to onSearched,
        // tagged with the text it was for.
        CoreThreadPool.getDefault().getFixedThreadPool().execute(() -> {
            List<SearchRet> found = filter(services.getMailDataCenter().search(text, trashAndSpam));
            ThreadUtils.post(() -> onSearched(text, found));
        });
    }

    /** The threads that carry the picked folder or label; all of them when none is picked. */
    private List<SearchRet> filter(List<SearchRet> found) {
        // Read once so one pass uses the same label even if another is picked meanwhile. A null
        // result, which onSearched shows as no network, passes through unchanged.
        String labelId = filterLabelId;
        if (found == null || labelId == null) {
            return found;
        }
        List<SearchRet> kept = new ArrayList<>();
        // Keeps each thread at most once, at its first matching label, in the order the search
        // returned.
        for (SearchRet thread : found) {
            for (MailLabelEntity label : thread.getLabels()) {
                if (label.getId().equals(labelId)) {
                    kept.add(thread);
                    break;
                }
            }
        }
        return kept;
    }

    @Override
    public void onFolderLabelPicked(String labelId) {
        filterLabelId = labelId;
        filterButton.setText(labelId == null ? getString(R.string.mail_filter_all) : labelId);
        // Nothing to redo before the first search or after the input is cleared.
        if (query != null) {
            runSearch(query, inTrashAndSpam);
        }
    }

    private void onSearched(String text, List<SearchRet> found) {
        // A later search or a cleared input has made this answer stale.
        if (!text.equals(query)) {
            return;
        }
        List<MailListItem> rows = new ArrayList<>();
        // A null result is shown as a retry row and a no-network row.
        if (found == null) {
            rows.add(new SearchRetryItem());
            rows.add(new SearchNoNetItem());
        } else if (found.isEmpty()) {
            rows.add(new SearchEmptyResultItem());
            // Outside trash and spam an empty result offers to search there instead.
            if (!inTrashAndSpam) {
                rows.add(new SearchTrashAndSpamEntryItem(SearchTrashAndSpamEntryItem.UIType.CENTER));
            }
        } else {
            // A new result set restarts paging from its first row.
            results = found;
            shown = 0;
            rows.add(new SearchRemoteHeaderItem());
            appendPage(rows);
            return;
        }
        showResults(inTrashAndSpam, rows, false);
    }

    private void appendPage(List<MailListItem> rows) {
        // Example: 25 results with 20 shown gives end 25, so five rows are added and paging ends.
        int end = Math.min(results.size(), shown + PAGE);
        rows.addAll(results.subList(shown, end));
        shown = end;
        boolean more = canLoadMore();
        // With more left a loading row ends the list; loadMore removes it before adding the next
        // page.
        if (more) {
            rows.add(new SearchLoadingItem());
        } else {
            rows.add(new SearchRemoteFooterItem());
            // At the end of results outside trash and spam, the trash-and-spam entry follows the
            // footer.
            if (!inTrashAndSpam) {
                rows.add(new SearchTrashAndSpamEntryItem(SearchTrashAndSpamEntryItem.UIType.BOTTOM));
            }
        }
        showResults(inTrashAndSpam, rows, more);
    }

    /** The next page; with no network the loading row folds away until the page is shown again. */
    void loadMore() {
        // The data center's search is called again only to see whether it answers null; the page
        // itself comes from the results already held.
        if (services.getMailDataCenter().search(query, inTrashAndSpam) == null) {
            resultAdapter.hideLoadMore();
            return;
        }
        List<MailListItem> rows = new ArrayList<>(resultAdapter.getItems());
        // Drops the trailing loading row that appendPage added, so it does not stay in the middle
        // of the list.
        rows.remove(rows.size() - 1);
        appendPage(rows);
    }

    private void showResults(boolean trashAndSpam, List<? extends MailListItem> rows, boolean hasMore) {
        historyList.setVisibility(View.GONE);
        resultList.setVisibility(View.VISIBLE);
        // A new adapter is made on first use or when the mode changes to or from trash and spam;
        // otherwise the existing adapter's rows are replaced. currentLabel is reached only when an
        // adapter exists.
        if (resultAdapter == null || trashAndSpam != TRASH_AND_SPAM.equals(currentLabel())) {
            resultAdapter = new SearchResultAdapter(services, getContext(), 0, this,
                    new SearchConfig(trashAndSpam ? TRASH_AND_SPAM : services.getMailDataCenter().currentLabelId(), SearchScene.Mail));
            resultList.setAdapter(resultAdapter);
        }
        resultAdapter.setItems(rows, hasMore);
    }

    private String currentLabel() {
        return resultAdapter.getLabelId();
    }

    @Override
    public void onRetryClick() {
        // Reruns in the same mode without touching history.
        runSearch(query, inTrashAndSpam);
    }

    @Override
    public void onStartClick() {
        search(input.getText().toString());
    }

    @Override
    public void onTrashAndSpamClick() {
        // Repeats the current query in trash and spam; this search is not added to history.
        runSearch(query, true);
    }

    @Override
    public boolean canLoadMore() {
        return shown < results.size();
    }
}
