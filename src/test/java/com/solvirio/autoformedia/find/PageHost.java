package com.solvirio.autoformedia.find;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.solvirio.autoformedia.R;

import org.robolectric.Robolectric;

/**
 * Hosts one find-a-car page the way FindCarFragment does, until MainActivity exists: the page is
 * the child of a fragment in a plain activity.
 */
public class PageHost extends AppCompatActivity {

    public static PageHost show(Fragment page) {
        PageHost host = Robolectric.buildActivity(PageHost.class).setup().get();
        Parent parent = new Parent();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, parent).commitNow();
        parent.getChildFragmentManager().beginTransaction().add(1, page).commitNow();
        return host;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
    }

    public static class Parent extends Fragment {
        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            FrameLayout pages = new FrameLayout(getActivity());
            pages.setId(1);
            return pages;
        }
    }
}
