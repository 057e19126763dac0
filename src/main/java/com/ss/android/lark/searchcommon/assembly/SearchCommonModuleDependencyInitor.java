package com.ss.android.lark.searchcommon.assembly;

import com.ss.android.lark.myai.api.MyAIApi;
import com.ss.android.lark.myai.api.MyAIModule;
import com.ss.android.lark.utils.LarkContext;

import app.search.assist.SearchModuleCallback;
import servicelocator.ServiceLocator;

/** Sets up the search module's dependencies; keeps the AI assistant's last answer for search. */
public class SearchCommonModuleDependencyInitor {
    private String myAiAnswer;

    /** Listens to the signed-in user's AI assistant for its answers. */
    public void init() {
        MyAIModule.init();
        ServiceLocator.getService(LarkContext.getApplication(), MyAIApi.class).addStatusListener(new SearchModuleCallback(this));
    }

    public static void onMyAiComplete(SearchCommonModuleDependencyInitor initializer, String answer) {
        initializer.myAiAnswer = answer;
    }

    public String getMyAiAnswer() {
        return myAiAnswer;
    }
}
