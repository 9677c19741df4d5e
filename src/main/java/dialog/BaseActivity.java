package dialog;

import androidx.activity.m_2;

/** Base of the app's activities. */
public class BaseActivity extends m_2 {
}
