/*
 * A two-tab message center swaps a public-message child and a user-message child inside one
 * container, using show and hide transactions on the child fragment manager. The tab labels in
 * textArrs and the two indicator views frist and sencond mirror the chosen tab. selectedIndex
 * holds the requested tab and currentIndex the shown one; a transaction runs only when they
 * differ, and currentIndex then catches up. Besides tab clicks, any YouMengPost event on the
 * default EventBus forces the user tab. The fragment registers on the bus when its view is created
 * and unregisters in onDestroy.
 */
package com.soltario.cardpass.cardpass.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltario.cardpass.cardpass.R;
import com.soltario.cardpass.cardpass.postmodel.YouMengPost;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 消息中心
 */

public class MessageCenterFragment extends BaseLazyFragment {
    /**
     * Index (0 or 1) into fragmentArray and textArrs of the child that is shown now; it changes
     * only after a switch has been committed.
     */
    int currentIndex;
    /**
     * Tab most recently requested by a click, page change or event; it is compared with
     * currentIndex to decide whether a transaction is needed.
     */
    int selectedIndex;
    private View layout;
    MyPagerCenterAdapter myPagerCenterAdapter;
    FragmentManager fragmentManager;
    /**
     * Shared instance that getInstance creates on its first call and returns on every later call.
     */
    public static MessageCenterFragment instance;
    private boolean isPrepared;
    /**
     * Slot 0 is the public-message tab and slot 1 the user-message tab; fragmentArray uses the
     * same indices.
     */
    TextView[] textArrs = new TextView[2];
    TextView frist;
    TextView sencond;
    private FragmentPagerAdapter fAdapter;
    PublicMessageFragment publicFragment;
    UserMessageFragment userFragment;
    /**
     * The order must match textArrs: 0 is public and 1 is user, because both arrays are indexed by
     * selectedIndex and currentIndex.
     */
    private Fragment[] fragmentArray;

    public static MessageCenterFragment getInstance() {
        if (instance == null) {
            instance = new MessageCenterFragment();
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        fragmentManager = getChildFragmentManager();
        layout = inflater.inflate(R.layout.fragment_messagecenter, null);
        findview(layout);
        // The guard matters because onCreateView can run again for the same instance, which stays
        // registered until onDestroy.
        registerEvent();
        return layout;
    }

    private void registerEvent() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void findview(View view) {
        textArrs[0] = (TextView) view.findViewById(R.id.message_public_text);
        textArrs[1] = (TextView) view.findViewById(R.id.message_user_text);
        frist = (TextView) view.findViewById(R.id.frist);
        sencond = (TextView) view.findViewById(R.id.sencond);
        publicFragment = PublicMessageFragment.getInstance();
        userFragment = UserMessageFragment.getInstance();
        fragmentArray = new Fragment[]{publicFragment, userFragment};
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Only the public child is added at start; the user child is added the first time its tab
        // is chosen.
        transaction.add(R.id.vp_FindFragment_pager, publicFragment);
        transaction.show(publicFragment);
        transaction.commit();
        textArrs[0].setSelected(true);
        // Both indices start at 0, so a click on the already-shown public tab only recolors it and
        // starts no transaction.
        selectedIndex = 0;
        currentIndex = 0;
        setButtonTextColor(0);
        addListener();
        // Marks the views as bound; lazyload clears the flag once the inherited isVisible is also
        // true.
        isPrepared = true;
        lazyload();
    }

    private void addListener() {
        MyListener myListener = new MyListener();
        for (TextView button : textArrs) {
            button.setOnClickListener(myListener);
        }
    }

    @Override
    protected void lazyload() {
        // Consumes the prepared flag only when the views are bound and isVisible is set; no data
        // is loaded here.
        if (isPrepared && isVisible) {
            isPrepared = false;
        }
    }

    /**
     * The given tab gets rgb(183, 44, 30) and the other tab gets black; an id other than 0 or 1
     * leaves both colors as they are.
     */
    private void setButtonTextColor(int id) {
        if (id == 0) {
            textArrs[0].setTextColor(Color.rgb(183, 44, 30));
            textArrs[1].setTextColor(Color.rgb(0, 0, 0));
        } else if (id == 1) {
            textArrs[0].setTextColor(Color.rgb(0, 0, 0));
            textArrs[1].setTextColor(Color.rgb(183, 44, 30));
        }
    }

    /**
     * Applies the same indicator and color updates for positions 0 and 1, then sets currentIndex
     * directly; any other position keeps the previous selectedIndex.
     */
    private class MyPagerOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            if (position == 0) {
                frist.setVisibility(View.VISIBLE);
                sencond.setVisibility(View.INVISIBLE);
                selectedIndex = 0;
                setButtonTextColor(selectedIndex);
            } else if (position == 1) {
                frist.setVisibility(View.INVISIBLE);
                sencond.setVisibility(View.VISIBLE);
                selectedIndex = 1;
                setButtonTextColor(selectedIndex);
            }
            currentIndex = selectedIndex;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }
    }

    /**
     * Maps pager positions straight onto fragmentArray, so the count is always 2.
     */
    private class MyPagerCenterAdapter extends FragmentPagerAdapter {

        public MyPagerCenterAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragmentArray.length;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentArray[position];
        }

    }

    class MyListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // A view id other than the two tabs leaves selectedIndex unchanged, so the check below
            // finds no change.
            switch (v.getId()) {
                case R.id.message_public_text:
                    frist.setVisibility(View.VISIBLE);
                    sencond.setVisibility(View.INVISIBLE);
                    selectedIndex = 0;
                    setButtonTextColor(selectedIndex);
                    break;
                case R.id.message_user_text:
                    frist.setVisibility(View.INVISIBLE);
                    sencond.setVisibility(View.VISIBLE);
                    selectedIndex = 1;
                    setButtonTextColor(selectedIndex);
                    break;
            }
            // Example: currentIndex 0 and the user tab is clicked. selectedIndex becomes 1, the
            // user child is added if needed, it is shown, the public child is hidden, and
            // currentIndex becomes 1.
            if (selectedIndex != currentIndex) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                // Adding a fragment that is already added throws, so the add happens only on the
                // first switch to that tab.
                if (!fragmentArray[selectedIndex].isAdded()) {
                    transaction.add(R.id.vp_FindFragment_pager, fragmentArray[selectedIndex]);
                }
                // The visibility hints are set before the commit so each child can tell it has
                // left or entered view.
                fragmentArray[currentIndex].setUserVisibleHint(false);
                fragmentArray[selectedIndex].setUserVisibleHint(true);
                transaction.show(fragmentArray[selectedIndex]);
                transaction.hide(fragmentArray[currentIndex]);
                transaction.commit();
                textArrs[selectedIndex].setSelected(true);
                textArrs[currentIndex].setSelected(false);
                // This must come last, because the hide and deselect steps above still need the
                // old index.
                currentIndex = selectedIndex;
            }
        }
    }

    @Subscribe
    public void onEvent(YouMengPost youMengPost) {
        // Skips the switch if the user tab label has not been bound yet, since textArrs holds
        // nulls until findview runs.
        if (textArrs != null && textArrs.length > 1 && textArrs[1] != null) {
            // The user tab is marked selected before the comparison, so if it is already current
            // only the label state and colors are refreshed.
            textArrs[1].setSelected(true);
            frist.setVisibility(View.INVISIBLE);
            sencond.setVisibility(View.VISIBLE);
            selectedIndex = 1;
            setButtonTextColor(selectedIndex);
            if (selectedIndex != currentIndex) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                if (!fragmentArray[selectedIndex].isAdded()) {
                    transaction.add(R.id.vp_FindFragment_pager, fragmentArray[selectedIndex]);
                }
                fragmentArray[currentIndex].setUserVisibleHint(false);
                fragmentArray[selectedIndex].setUserVisibleHint(true);
                transaction.show(fragmentArray[selectedIndex]);
                transaction.hide(fragmentArray[currentIndex]);
                transaction.commit();
                textArrs[selectedIndex].setSelected(true);
                textArrs[currentIndex].setSelected(false);
                currentIndex = selectedIndex;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with registerEvent; the registration lasts until the fragment itself is
        // destroyed, which can be later than its view.
        EventBus.getDefault().unregister(this);
    }
}
