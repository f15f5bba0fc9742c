/*
 * Shows one of three explanation views, chosen by the "endbar" intent extra: the endbar image, the
 * arc image, or a WebView holding a page bundled in the app's assets. init binds the views, makes
 * the chosen one visible and wires the back button. onCreate then loads the asset page whichever
 * view was chosen, and onDestroy releases the listener, the WebView and the image bitmaps.
 */
package cn.daldetor.jingcai.projectBudget;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;

/**
 * 方案预算说明页面
 *
 */
public class ProjectBudget_PlanYes extends BaseActivity {
    private WebView projectWeb;
    private ImageButton back;
    private ImageView endbar;
    private ImageView arcExplain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.project_budget_planyes);
        AppClose.getInstance().addActivity(this);
        init();
        // The asset page loads even when the WebView stays hidden, because loading does not depend
        // on the extra.
        projectWeb.loadUrl("file:///android_asset/Project.html");
    }

    private void init() {
        back = (ImageButton) findViewById(R.id.project_planYes_back);
        endbar = (ImageView) findViewById(R.id.project_baobian);
        arcExplain = (ImageView) findViewById(R.id.project_arcExplain);
        projectWeb = (WebView) findViewById(R.id.projectWeb);
        // Callers must pass the "endbar" extra. Without it explanation is null and equals throws.
        String explanation = getIntent().getStringExtra("endbar");
        // Values must match exactly: "endbar" and "arc" each show their image, and any other value
        // shows the WebView; the two views not chosen keep their visibility from the layout.
        if (explanation.equals("endbar")) {
            endbar.setVisibility(View.VISIBLE);
        } else if (explanation.equals("arc")) {

            arcExplain.setVisibility(View.VISIBLE);
        } else {
            projectWeb.setVisibility(View.VISIBLE);
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        setContentView(R.layout.a);
        if (back != null) {
            back.setOnClickListener(null);
            back = null;
        }
        // removeAllViews and then destroy() release the WebView's child views and its native
        // resources, and the field is nulled so nothing reuses it.
        if (projectWeb != null) {
            projectWeb.removeAllViews();
            projectWeb.destroy();
            projectWeb = null;
        }
        // Clearing the bitmaps lets the images be freed even if something still holds these views.
        if (endbar != null) {
            endbar.setImageBitmap(null);
            endbar = null;
        }
        if (arcExplain != null) {
            arcExplain.setImageBitmap(null);
            arcExplain = null;
        }
        super.onDestroy();
    }
}
