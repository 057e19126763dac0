// Stand-in for the injector interface Hilt's code generator writes for FolderLabelFragment.
package com.ss.android.lark.mail.impl.search.filter.dialog;

public interface FolderLabelFragmentInjector {
    void injectFolderLabelFragment(FolderLabelFragment fragment);
}
