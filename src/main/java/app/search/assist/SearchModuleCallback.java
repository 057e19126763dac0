/*
 * Adapts MyAICallback for the search module: completion results go to the
 * SearchCommonModuleDependencyInitor given at construction, and start and error events go to the
 * shared MyAICallbackDefaults implementations.
 */
package app.search.assist;

import com.norriren.framework.callback.Entity.ErrorResult;
import com.ss.android.lark.myai.api.MyAICallback;
import com.ss.android.lark.myai.api.MyAICallbackDefaults;
import com.ss.android.lark.searchcommon.assembly.SearchCommonModuleDependencyInitor;

public final class SearchModuleCallback implements MyAICallback {

    public final SearchCommonModuleDependencyInitor initializer;

    public SearchModuleCallback(SearchCommonModuleDependencyInitor initializer) {
        this.initializer = initializer;
    }

    @Override
    public final void onComplete(String result) {
        // onMyAiComplete is static, so the stored initializer is passed in explicitly, and the
        // result string is forwarded unchanged.
        SearchCommonModuleDependencyInitor.onMyAiComplete(initializer, result);
    }

    @Override
    public void onError(ErrorResult errorResult) {
        MyAICallbackDefaults.onError(this, errorResult);
    }

    @Override
    public void onStart() {
        MyAICallbackDefaults.onStart(this);
    }

}
