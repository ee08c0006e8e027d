/*
 * Base for fragments that adds a shared, initially empty list of style items each subclass can
 * fill.
 */
package com.garreza.perfectlookz;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.garreza.perfectlookz.been.HomeStyleBeen;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment extends Fragment {

    public List<HomeStyleBeen> mList = new ArrayList<>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

}
