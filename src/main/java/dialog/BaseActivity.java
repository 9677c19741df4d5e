package dialog;

import androidx.activity.ResultCallerActivity;

/** Base of the app's activities. */
public class BaseActivity extends ResultCallerActivity {
}
