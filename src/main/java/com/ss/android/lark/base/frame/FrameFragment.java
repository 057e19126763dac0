package com.ss.android.lark.base.frame;

import androidx.fragment.app.Fragment;

/**
 * Base of the fragments that a FragmentFactory puts up.
 */
public class FrameFragment extends Fragment {
}
