/*
 * Checks a pattern drawn on the lock view against the one saved in app settings and shows a toast
 * with the entered string and the result.
 */
package com.norvedex.mygallery.Activitys;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.norvedex.mygallery.R;
import com.reginald.patternlockview.PatternLockView;

/**
 * Shows a pattern lock. The entered pattern is compared by its string form against the pattern
 * kept under "pattern" in the "MyGallery" settings, by default [0-1-2].
 */
public class PetturnActivity extends AppCompatActivity {

    private PatternLockView mLockView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_petturn);

        mLockView = findViewById(R.id.lock_view);

        mLockView.setCallBack(new PatternLockView.CallBack() {
            @Override
            public int onFinish(PatternLockView.Password password) {
                Log.e("lock", "password entered");
                Toast.makeText(PetturnActivity.this,""+password.string,Toast.LENGTH_SHORT).show();
                // Settings are read on each attempt, so a newly saved pattern takes effect on the
                // next draw; the check is an exact, case-sensitive string match.
                if (password.string.equals(getSharedPreferences("MyGallery", MODE_PRIVATE).getString("pattern", "[0-1-2]")))
                {
                    Toast.makeText(PetturnActivity.this,"true",Toast.LENGTH_SHORT).show();
                    // The lock view gets 1 on a match and 2 otherwise.
                    return 1;

                } else {

                    Toast.makeText(PetturnActivity.this,"false",Toast.LENGTH_SHORT).show();
                    return 2;
                }
            }
        });
    }


}
