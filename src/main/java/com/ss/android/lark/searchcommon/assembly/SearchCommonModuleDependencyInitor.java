package com.ss.android.lark.searchcommon.assembly;

/** Sets up the search module's dependencies; keeps the AI assistant's last answer for search. */
public class SearchCommonModuleDependencyInitor {
    private String myAiAnswer;

    public static void onMyAiComplete(SearchCommonModuleDependencyInitor initializer, String answer) {
        initializer.myAiAnswer = answer;
    }

    public String getMyAiAnswer() {
        return myAiAnswer;
    }
}
