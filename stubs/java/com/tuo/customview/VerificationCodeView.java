// Stand-in for VerificationCodeView (JackTuoTuo, com.tuo.customview, not served by any registry): an
// input of N characters. Characters are typed into the inner EditText; each one is taken out of it into
// the code (while inputComplete() runs the EditText still holds just that character, then it is
// cleared), up to N. The delete key takes the last character off the code and calls deleteContent().
// A text line above shows the code so far ("•" per character in password mode, "_" per free place).
package com.tuo.customview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class VerificationCodeView extends LinearLayout {

    public interface InputCompleteListener {
        void inputComplete();

        void deleteContent();
    }

    private TextView codeView;
    private EditText editText;
    private InputCompleteListener listener;
    private StringBuilder content = new StringBuilder();
    private int etNumber = 4;
    private boolean pwdMode;
    private boolean busy;

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        codeView = new TextView(context);
        codeView.setGravity(Gravity.CENTER);
        codeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        addView(codeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText = new EditText(context);
        editText.setGravity(Gravity.CENTER);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (busy || s.length() == 0) {
                    return;
                }
                busy = true;
                String typed = s.toString();
                for (int i = 0; i < typed.length() && content.length() < etNumber; i++) {
                    content.append(typed.charAt(i));
                    showCode();
                    if (typed.length() > 1) {
                        editText.setText(typed.substring(i, i + 1));
                    }
                    if (listener != null) {
                        listener.inputComplete();
                    }
                }
                editText.setText("");
                busy = false;
            }
        });
        editText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && content.length() > 0) {
                    content.deleteCharAt(content.length() - 1);
                    showCode();
                    if (listener != null) {
                        listener.deleteContent();
                    }
                    return true;
                }
                return false;
            }
        });
        showCode();
    }

    public EditText getEditText() {
        return editText;
    }

    public void setEtNumber(int etNumber) {
        this.etNumber = etNumber;
        showCode();
    }

    public void setPwdMode(boolean pwdMode) {
        this.pwdMode = pwdMode;
        showCode();
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        this.listener = listener;
    }

    private void showCode() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < etNumber; i++) {
            if (i > 0) {
                text.append(' ');
            }
            text.append(i < content.length() ? (pwdMode ? '•' : content.charAt(i)) : '_');
        }
        codeView.setText(text);
    }
}
