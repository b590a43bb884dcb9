/*
 * Fills an MDialog with a titled list of strings. Tapping a row closes the dialog and then hands
 * the row's text and index to the caller's callback. The dialog's custom view must contain a
 * ListView with the id dialog_listview.
 */
package com.selvonix.wlwsdk.utils.dialog.customview;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.selvonix.wlwsdk.R;
import com.selvonix.wlwsdk.utils.dialog.MDialogInterface;
import com.selvonix.wlwsdk.widge.MDialog;

import java.util.List;

/**
 * A list of choices in an MDialog: tapping a row closes the dialog and reports the row's text
 * and index.
 */
public class CustomListView {

    public void builder(final MDialog mDialog, String title, final List<String> list, final MDialogInterface.ListViewOnClickInter listViewOnClickInter) {
        mDialog.initDialog()
                .withTitie(title)
                .setCustomView(R.layout.dialog_son_listview, new MDialog.CustomInter() {
                    @Override
                    public void custom(View view) {
                        ListView listView = view.findViewById(R.id.dialog_listview);
                        // ArrayAdapter shows each string in item_dialog_listview, which must be a
                        // TextView layout.
                        listView.setAdapter(new ArrayAdapter<>(view.getContext(), R.layout.item_dialog_listview, list));
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                                // The dialog is closed before the callback, so the callback may
                                // open another dialog.
                                mDialog.dismiss();
                                // position indexes the same list the adapter was built from, so
                                // list.get(position) is the tapped row's text.
                                listViewOnClickInter.onItemClick(list.get(position), position);
                            }
                        });
                    }
                })
                .show();
    }
}
