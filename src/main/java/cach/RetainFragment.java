/*
 * Keeps an LRU cache of bitmaps alive across configuration changes by holding it on a fragment
 * that has no view and whose instance is retained. Callers get the fragment by tag through
 * findOrCreateRetainFragment, then read or assign mRetainedCache on it.
 */
package cach;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.LruCache;

public class RetainFragment extends Fragment
{
    private static final String TAG = "RetainFragment";

    /**
     * Starts null; nothing in this class creates the cache.
     */
    public LruCache<String, Bitmap> mRetainedCache;				//retained LRU cache

    /**
     * A new fragment is added only when none exists under the tag. The add is committed
     * asynchronously, so a lookup right after creation may not find it yet.
     */
    public static RetainFragment findOrCreateRetainFragment(FragmentManager fm)	
    {
        RetainFragment fragment = (RetainFragment) fm.findFragmentByTag(TAG);	//find fragment 
        if (fragment == null) {
            fragment = new RetainFragment();								//create new retain Fragment
            fm.beginTransaction().add(fragment, TAG).commit();
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        //retain this fragment's instance through orientation changes
        setRetainInstance(true);
    }
}
