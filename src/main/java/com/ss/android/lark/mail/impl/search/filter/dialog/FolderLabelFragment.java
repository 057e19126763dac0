package com.ss.android.lark.mail.impl.search.filter.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ss.android.lark.dajybz611.R;
import com.ss.android.lark.mail.userscope.utils.ServiceCollections;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import components.ComponentHolder;

/**
 * The search filter dialog: "all mail" and the account's folders and labels. A pick is handed to
 * the parent fragment, which must be a Listener, and closes the dialog.
 */
public class FolderLabelFragment extends Hilt_FolderLabelFragment implements ComponentHolder {
    /** Told the folder or label picked; null for all mail. */
    public interface Listener {
        void onFolderLabelPicked(String labelId);
    }

    private final Object component = new FolderLabelFragmentComponent();

    @Inject
    ServiceCollections services;

    @Override
    public Object generatedComponent() {
        return component;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mail_folder_label_fragment, container, false);
        List<String> labels = new ArrayList<>();
        labels.add(getString(R.string.mail_filter_all));
        labels.addAll(services.getMailDataCenter().labelIds());
        ListView list = view.findViewById(R.id.mail_folder_label_list);
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener((parent, row, position, id) -> pick(position == 0 ? null : labels.get(position)));
        return view;
    }

    private void pick(String labelId) {
        ((Listener) requireParentFragment()).onFolderLabelPicked(labelId);
        getParentFragmentManager().beginTransaction().remove(this).commit();
    }
}
