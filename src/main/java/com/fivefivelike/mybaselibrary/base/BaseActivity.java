/*
 * Base of screens that only show views (no binder, no requests): the delegate is made from
 * getDelegateClass(), its initView() runs, then bindEvenListener(). initToolbar shows the title
 * bar (its back button goes back); gotoActivity(cls).startAct() opens another screen.
 */
package com.fivefivelike.mybaselibrary.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.evvito.R;
import com.fivefivelike.mybaselibrary.entity.ToolbarBuilder;

public abstract class BaseActivity<D extends BaseDelegate> extends AppCompatActivity implements View.OnClickListener {

    protected D viewDelegate;

    protected abstract Class<D> getDelegateClass();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewDelegate = BaseDataBindActivity.newDelegate(getDelegateClass());
        viewDelegate.create(this, getLayoutInflater(), null);
        setContentView(viewDelegate.getRootView());
        bindEvenListener();
    }

    protected void bindEvenListener() {
    }

    public void initToolbar(ToolbarBuilder builder) {
        viewDelegate.showToolbar(builder, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.toolbar_lin_back) {
                    onBackPressed();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    public GotoActivity gotoActivity(Class<?> cls) {
        return new GotoActivity(cls);
    }

    /**
     * Opens the screen of the given class from this one.
     */
    public class GotoActivity {
        private final Class<?> cls;

        GotoActivity(Class<?> cls) {
            this.cls = cls;
        }

        public void startAct() {
            startActivity(new Intent(BaseActivity.this, cls));
        }
    }

    @Override
    protected void onDestroy() {
        if (viewDelegate != null) {
            viewDelegate.destroy();
        }
        super.onDestroy();
    }
}
