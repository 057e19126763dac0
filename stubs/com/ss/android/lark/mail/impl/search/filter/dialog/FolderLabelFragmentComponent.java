// Stand-in for the fragment component Hilt's code generator writes for FolderLabelFragment: it
// injects the fragment's @Inject fields with the current mail account's services.
package com.ss.android.lark.mail.impl.search.filter.dialog;

import com.ss.android.lark.mail.userscope.utils.ServiceCollections;

public final class FolderLabelFragmentComponent implements FolderLabelFragmentInjector {
    @Override
    public void injectFolderLabelFragment(FolderLabelFragment fragment) {
        fragment.services = ServiceCollections.current();
    }
}
