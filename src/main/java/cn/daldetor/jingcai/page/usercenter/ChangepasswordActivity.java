/*
 * Sets up a password-change screen with three masked input fields, each paired with a checkbox
 * that switches its text between shown and masked. onCreate loads the layout, then init binds the
 * views and makes the back button close the screen. init_switch then masks all three fields and
 * installs the toggles. Each toggle swaps the field's transformation method, redraws the field and
 * moves the cursor to the end of the text.
 */
package cn.daldetor.jingcai.page.usercenter;

import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;

import cn.daldetor.jingcai.R;
import cn.daldetor.jingcai.page.AppClose;
import cn.daldetor.jingcai.page.BaseActivity;

public class ChangepasswordActivity extends BaseActivity {

    private ImageButton ib;// 取得返回按钮
    private EditText et1;
    private EditText et2;
    private EditText et3;
    private CheckBox uc_cpswitch1;
    private CheckBox uc_cpswitch2;
    private CheckBox uc_cpswitch3;
    private Button bu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 除去标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.uc_changepassword);
        AppClose.getInstance().addActivity(this);
        init();// 使用ID取得控件
        // Has to run after init, because it uses the fields that init assigns; in the other order
        // those fields are still null.
        init_switch();
        bu.setOnClickListener(new OnClickListener(){

            @Override
            public void onClick(View arg0) {
            }

        });
    }

    //密码显示开关
    private void init_switch(){

        // The field starts masked whatever the layout sets, which matches the unchecked state of
        // its checkbox.
        et1.setTransformationMethod(PasswordTransformationMethod.getInstance());
        uc_cpswitch1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Checked shows plain text through HideReturnsTransformationMethod, and unchecked
                // masks it again.
                if (uc_cpswitch1.isChecked()) {
                    et1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Asks for a redraw so the new transformation is shown at once.
                et1.postInvalidate();
                CharSequence charseq=et1.getText();
                // Selection needs a Spannable. The cursor is placed after the last character, so
                // typing after a toggle continues at the end.
                if (charseq instanceof Spannable) {
                    Spannable spanText = (Spannable) charseq;
                    Selection.setSelection(spanText, charseq.length());
                }
            }

        });

        // Same masking and toggle as the first field, applied to et2 with uc_cpswitch2.
        et2.setTransformationMethod(PasswordTransformationMethod.getInstance());
        uc_cpswitch2.setOnClickListener(new OnClickListener(){

            @Override
            public void onClick(View v) {
                if (uc_cpswitch2.isChecked()) {
                    et2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                et2.postInvalidate();
                CharSequence charseq=et2.getText();
                if (charseq instanceof Spannable) {
                    Spannable spanText = (Spannable) charseq;
                    Selection.setSelection(spanText, charseq.length());
                }

            }

        });
        // Same pattern for et3 with uc_cpswitch3.
        et3.setTransformationMethod(PasswordTransformationMethod.getInstance());
        uc_cpswitch3.setOnClickListener(new OnClickListener(){

            @Override
            public void onClick(View v) {
                if (uc_cpswitch3.isChecked()) {
                    et3.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et3.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                et3.postInvalidate();
                CharSequence charseq=et3.getText();
                if (charseq instanceof Spannable) {
                    Spannable spanText = (Spannable) charseq;
                    Selection.setSelection(spanText, charseq.length());
                }

            }

        });
    }


    /**
     * Must run after setContentView, because findViewById searches the layout set there; before
     * that every lookup returns null.
     */
    private void init() {// 使用ID取得控件
        ib = (ImageButton) findViewById(R.id.uc_changepassword_back);// 取得返回按钮
        et1 = (EditText)findViewById(R.id.uc_cpET1);
        et2 = (EditText)findViewById(R.id.uc_cpET2);
        et3 = (EditText)findViewById(R.id.uc_cpET3);
        uc_cpswitch1 = (CheckBox)findViewById(R.id.uc_cpswitch1);
        uc_cpswitch2 = (CheckBox)findViewById(R.id.uc_cpswitch2);
        uc_cpswitch3 = (CheckBox)findViewById(R.id.uc_cpswitch3);
        bu = (Button)findViewById(R.id.uc_cpBtn);

        ib.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {// 设置动作如下
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Drops the view references before the base class's teardown runs.
        ib = null;// 取得返回按钮
        et1=null;
        et2=null;
        et3=null;
        uc_cpswitch1=null;
        uc_cpswitch2=null;
        uc_cpswitch3=null;
        bu=null;
        System.gc();
        super.onDestroy();
    }

    private void password(){}
}
