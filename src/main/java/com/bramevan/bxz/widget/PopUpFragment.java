/*
 * Shows a small dialog in the top-right corner that lists entries supplied by a callback. A caller
 * chains build(fragmentManager), the two setters and show(). onCreateView pulls the list once
 * through GetListCallBack and binds it with an inline BaseAdapter. A row tap dismisses the dialog
 * and then forwards the tap to ItemClickListenerCallBack. The manager and both callbacks are held
 * only in fields of this instance.
 */
package com.bramevan.bxz.widget;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bramevan.bxz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The "+" menu in the top right corner. Each entry is {label, icon resource id as text}; a tap
 * closes the menu and hands the entry's position to the caller.
 */
public class PopUpFragment extends DialogFragment {

    public interface GetListCallBack {
        List<String[]> getList();
    }

    public interface ItemClickListenerCallBack {
        void addOnItemClick(AdapterView<?> adapterView, View view, int i, long l);
    }

    private FragmentManager fragmentManager;
    private GetListCallBack getListCallBack;
    private ItemClickListenerCallBack itemClickListenerCallBack;

    /**
     * The manager is kept in a field so that show() needs no argument, so build must get a
     * non-null manager before show() is called.
     */
    public static PopUpFragment build(FragmentManager fragmentManager) {
        PopUpFragment fragment = new PopUpFragment();
        fragment.fragmentManager = fragmentManager;
        return fragment;
    }

    public PopUpFragment setGetListCallBack(GetListCallBack getListCallBack) {
        this.getListCallBack = getListCallBack;
        return this;
    }

    public PopUpFragment setListviewItemClickListener(ItemClickListenerCallBack itemClickListenerCallBack) {
        this.itemClickListenerCallBack = itemClickListenerCallBack;
        return this;
    }

    public void show() {
        show(fragmentManager, "PopUpFragment");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the dialog is created. STYLE_NO_TITLE drops the
        // title bar, and theme 0 keeps the default theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pop_up, container, false);
        // Without a list callback the menu opens with no rows instead of failing.
        final List<String[]> items = getListCallBack != null ? getListCallBack.getList() : new ArrayList<String[]>();
        ListView listView = view.findViewById(R.id.lv_pop_up);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are recycled, so the label is always rewritten and the icon is always
                // either set or cleared below. Nothing from an earlier entry stays on a reused
                // row.
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pop_up, parent, false);
                }
                String[] item = items.get(position);
                ((TextView) convertView.findViewById(R.id.tv_pop_up)).setText(item[0]);
                ImageView icon = convertView.findViewById(R.id.iv_pop_up);
                try {
                    // item[1] is parsed as a drawable resource id. A non-number, a missing second
                    // element or an unknown id throws a RuntimeException, and the icon is cleared
                    // instead.
                    icon.setImageResource(Integer.parseInt(item[1]));
                } catch (RuntimeException e) {
                    icon.setImageDrawable(null);
                }
                return convertView;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The dialog closes before the caller gets the tap. The id it receives equals the
                // position, because getItemId returns the position.
                dismiss();
                if (itemClickListenerCallBack != null) {
                    itemClickListenerCallBack.addOnItemClick(parent, v, position, id);
                }
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is adjusted in onStart, after super.onStart has shown the dialog, so the
        // window exists by then. It is pinned to the top end and sized to wrap its content.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP | Gravity.END);
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
