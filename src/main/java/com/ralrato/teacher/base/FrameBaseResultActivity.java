/*
 * Routes each activity result to the fragment that started the request, then to all of that
 * fragment's nested child fragments. The upper bits of the request code select a fragment from the
 * support FragmentManager's list, and the fragments receive only the lower 16 bits. A code whose
 * upper bits are zero is not dispatched to any fragment.
 */
package com.ralrato.teacher.base;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import java.util.Iterator;
import java.util.List;

public abstract class FrameBaseResultActivity extends BaseActivity {
    private String tag = this.getClass().getSimpleName();

    public FrameBaseResultActivity() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        FragmentManager fm = this.getSupportFragmentManager();
        // The upper 16 bits carry the fragment index + 1
        int index = requestCode >> 16;
        if(index != 0) {
            // Example: requestCode 0x20005 gives index 2, which becomes 1, so fragment 1 receives
            // code 5.
            --index;
            // An index outside the fragment list is logged and the result is dropped.
            if(fm.getFragments() == null || index < 0 || index >= fm.getFragments().size()) {
                Log.w(this.tag, "Activity result fragment index out of range:0x" + Integer.toHexString(requestCode));
                return;
            }

            Fragment frag = fm.getFragments().get(index);
            if(frag == null) {
                Log.w(this.tag, "Actiivty result no fragmnet exists for index:0x" + Integer.toHexString(requestCode));
            } else {
                this.dispatchActivityResult(frag, requestCode, resultCode, data);
            }
        }

    }

    private void dispatchActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        // The mask keeps the low 16 bits. The recursion passes the full code, and each level masks
        // it again, which gives the same value. Children are visited depth-first.
        fragment.onActivityResult(requestCode & '\uffff', resultCode, data);
        List childFrags = fragment.getChildFragmentManager().getFragments();
        if(childFrags != null) {
            Iterator iterator = childFrags.iterator();

            while(iterator.hasNext()) {
                Fragment childFrag = (Fragment)iterator.next();
                if(childFrag != null) {
                    this.dispatchActivityResult(childFrag, requestCode, resultCode, data);
                }
            }
        }

    }
}
