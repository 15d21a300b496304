/*
 * Lets the user rate and comment on a book: a star rating that starts at 5, a title that four
 * preset tip views can fill in, and a content field whose remaining-character count is measured
 * against MAX_COMMENT_LENGTH. One click listener routes tip, send and back clicks. Submitting
 * first requires a valid, non-empty login token, then a non-blank title and content. Result and
 * tip messages pass through a Handler and show as tips, and a success message also closes the
 * screen. The book id is read in onResume rather than onCreateImpl, and buildShareContent appends
 * a product URL derived from that id.
 */
package com.dangdang.reader.dread;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.dangdang.reader.R;
import com.dangdang.reader.base.BaseStatisActivity;
import com.dangdang.reader.c.purchase.CommentManager;
import com.dangdang.reader.utils.AccountManager;
import com.dangdang.reader.utils.SystemLib;
import com.dangdang.reader.view.StarRate;
import com.dangdang.zframework.log.Logger;
import com.dangdang.zframework.view.DDCheckBox;
import com.dangdang.zframework.view.DDEditText;
import com.dangdang.zframework.view.DDTextView;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;

public class ReadCommentActivity extends BaseStatisActivity {
	/**评论内容最大字数*/
    		public static final int MAX_COMMENT_LENGTH = 300;
    		/**评论时候的标题最大长度*/
    		public static final int MAX_TITLE_LENGTH = 25;
    		/**简评最长的字数*/
    		public static final int MAX_SHORT_LENGTH = 140;
    		/**
    		 * Message codes dispatched by showResultMessage; only MSG_SEND_SUCCESS also finishes
    		 * the activity.
    		 */
    		private static final int MSG_SEND_SUCCESS = 0; // 发表评论成功
    		private static final int MSG_SHOW_TIP = 1; // 提示
    		private static final int MSG_TIME_OUT = 2; // 超时
    		/**
    		 * buildShareContent appends the product id cut from bookId to this prefix.
    		 */
    		public static final String BOOK_URL_PREFIX = "http://product.example/product.aspx?product_id=";
    
    		protected String bookDir;
    		/**
    		 * Filled from the "book_id" extra in onResume, so it is still null during
    		 * onCreateImpl.
    		 */
    		protected String bookId;
    		protected String bookName;
    		protected StarRate starRate;
    		protected View backButton;
    		protected DDEditText titleEdit; // 评论标题
    		protected DDEditText contentEdit; // 评论编辑栏
    		protected DDTextView lastNumText; // 文字提示
    		protected DDCheckBox shareCheckBox;
    		/**
    		 * When true, onResume skips reading the book id and onDestroyImpl returns right after
    		 * removing the watcher.
    		 */
    		protected boolean finishedLoading =  false;
    		protected DDTextView menuText;
    		protected DDTextView noteContentText;
    
    
    		/**
    		 * Built in onCreateImpl by formatting a string resource with bookName.
    		 */
    		protected String defaultContent;
    		private boolean resumeEnabled = true;
    		/**
    		 * Created in onCreateImpl; sendTipMessage needs it, so it must not be called before
    		 * then.
    		 */
    		private Handler handler;
    		private View tip1View, tip2View, tip3View, tip4View;
    
    		private CommentManager commentManager;
    
    		/**
    		 * Keeps the remaining-character label in step with the content field after every edit.
    		 */
    		private TextWatcher contentWatcher = new TextWatcher() {
			        @Override
			        public void afterTextChanged(Editable s) {
				        	Logger.e("笔记编写内容:",s.toString().trim());
				        	// Uses the untrimmed length, so spaces count; the result is not
				        	// clamped, e.g. 120 characters gives 180 and 310 gives -10.
				        	updateRemainingCount(MAX_COMMENT_LENGTH - (contentEdit.getText().toString().length()));
				        }
			        @Override
			        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			        @Override
			        public void onTextChanged(CharSequence s, int start, int before, int count) { }
			    };
    
		    		/**
		    		 * Shared by the tips, the send menu text and the back button, dispatching on
		    		 * view id; a tip replaces the whole title rather than appending to it.
		    		 */
		    		private View.OnClickListener clickListener = new View.OnClickListener() {
		    			        @Override
		    			        public void onClick(View v) {
		    				        	int id = v.getId();
		    				        	if(id == R.id.read_comment_tip1){
		    				        		setTitleText(getResources().getString(R.string.read_comment_tip1));
		    				        		
		    				        	}else if(id == R.id.read_comment_tip2){
		    				        		setTitleText(getResources().getString(R.string.read_comment_tip2));
		    				        		
		    				        	}else if(id == R.id.read_comment_tip3){
		    				        		setTitleText(getResources().getString(R.string.read_comment_tip3));
		    				        		
		    				        	}else if(id == R.id.read_comment_tip4){
		    				        		setTitleText(getResources().getString(R.string.read_comment_tip4));
		    				        		
		    				        	}else if (id == R.id.common_menu_tv) {
		    				        		submitComment();
		    				        		
		    				        	}else if(id == R.id.common_back){
		    				        		closeActivity();
		    				        	}
		    				        }
		    			    };
    
    				/**
    				 * The count is inserted into a format string resource, so that resource must
    				 * take one integer argument.
    				 */
    				protected void updateRemainingCount(int remaining) {
					        lastNumText.setText(String.format(getResources().getString(R.string.read_comment_last_num), remaining));
					    }
    
					    /**
					     * Static, holding only a weak reference, so queued messages do not keep a
					     * finished activity alive; messages that arrive after the activity is
					     * collected are dropped.
					     */
					    private static class ActivityHandler extends Handler {
						        private final WeakReference<ReadCommentActivity> activityRef;
						        ActivityHandler(ReadCommentActivity target){
						        	activityRef = new WeakReference<ReadCommentActivity>(target);
						        }
						        @Override
						        public void handleMessage(Message msg) {
							        	ReadCommentActivity target = activityRef.get();
							        	if (target != null) {
								        		super.handleMessage(msg);
								        		// Any exception from showing a message is printed
								        		// and swallowed, so it does not escape
								        		// handleMessage.
								        		try{
									        			target.showResultMessage(msg);
									        		}catch (Exception e) {
										        			e.printStackTrace();
										        		}
								        	}
							        }
						    };
    
						    /**
						     * Unknown codes are ignored; MSG_SHOW_TIP needs a non-null msg.obj,
						     * which is shown through its toString.
						     */
						    private void showResultMessage(Message msg) {
							        switch (msg.what) {
							        	case MSG_SEND_SUCCESS:
								        		SystemLib.showTip(getApplicationContext(),R.string.string_comment_send_success);
								        		finish();
								        		break;
								        	case MSG_SHOW_TIP:
									        		SystemLib.showTip(getApplicationContext(),msg.obj.toString());
									        		break;
								        	case MSG_TIME_OUT:
									        		SystemLib.showTip(getApplicationContext(),R.string.time_out_tip);
									        		break;
							        	}
							    }
    
						    private void setTitleText(String string) {
							        titleEdit.setText(string);
							        // Places the cursor after the preset text so the user can keep
							        // typing from the end.
							        titleEdit.setSelection(string.length());
							        
							    }
    
    				/**
    				 * Checks run in a fixed order: login, then title, then content; each failure
    				 * shows a tip or opens login and returns without going further.
    				 */
    				private void submitComment(){
	    					        AccountManager accountManager = new AccountManager(this);
	    					        // An expired token and an empty token are treated the same
	    					        // way: both send the user to log in.
	    					        if(!accountManager.checkTokenValid()||TextUtils.isEmpty(accountManager.getToken())){
		    						            gotoLogin();
		    						            return;
		    						        }
	    					        String title = titleEdit.getText().toString(), 
	    					        content  = contentEdit.getText().toString();
	    					        
	    					        // Whitespace-only input counts as empty because the text is
	    					        // trimmed before its length is checked.
	    					        if(title.trim().length() == 0){
		    						            SystemLib.showTip(getApplicationContext(),R.string.string_comment_title_tip_null);
		    						            return;
		    						        }
	    					        
	    					        if(content.trim().length() == 0){
		    						            SystemLib.showTip(getApplicationContext(),R.string.string_comment_content_tip_null);
		    						            return;
		    						        }
	    					        
	    					        @SuppressWarnings("unused")
						int star = starRate.getStar();
	    					        @SuppressWarnings("unused")
						String contentEncode = URLEncoder.encode(content);
	    					        
	    					    }
    
						    /**
						     * Looks up and wires every view; these fields are used by the
						     * listeners and callbacks, so they must be set before any user input
						     * arrives.
						     */
						    @Override
						    protected void onCreateImpl(Bundle paramBundle) {
							        
							        setContentView(R.layout.read_comment_input_layout);
							        handler = new ActivityHandler(this);
							        commentManager = CommentManager.getInstance(this);
							        
							        starRate = (StarRate) findViewById(R.id.read_comment_stars);
							        starRate.setStarFocusable(true);
							        starRate.setStar(5); // 默认星星个数
							        
							        tip1View = findViewById(R.id.read_comment_tip1);
							        tip1View.setOnClickListener(clickListener);
							        tip2View = findViewById(R.id.read_comment_tip2);
							        tip2View.setOnClickListener(clickListener);
							        tip3View = findViewById(R.id.read_comment_tip3);
							        tip3View.setOnClickListener(clickListener);
							        tip4View = findViewById(R.id.read_comment_tip4);
							        tip4View.setOnClickListener(clickListener);
							        
							        titleEdit = (DDEditText) findViewById(R.id.read_comment_title_edit);
							        contentEdit = (DDEditText) findViewById(R.id.read_comment_input_edit);
							        contentEdit.addTextChangedListener(contentWatcher);
							        lastNumText = (DDTextView) findViewById(R.id.read_comment_last_num);
							        menuText = (DDTextView) findViewById(R.id.common_menu_tv);
							        menuText.setOnClickListener(clickListener);
							        
							        noteContentText = (DDTextView) findViewById(R.id.read_note_content);
							        // The note content view from the shared layout is not used on
							        // this screen, so it is hidden.
							        noteContentText.setVisibility(View.GONE);
							        
							        backButton =  findViewById(R.id.common_back);
							        ((TextView)findViewById(R.id.common_title)).setText("评论");
							        backButton.setOnClickListener(clickListener);
							      
							        bookDir = getIntent().getStringExtra("book_dir");
							        bookName = getIntent().getStringExtra("book_name");
							        // The extras may be absent, in which case bookDir and bookName
							        // stay null.
							        defaultContent = String.format(getResources().getString(R.string.string_comment_default_content),bookName);
							        
							    }
    
						    /**
						     * Produces "\r\n", then a "from" label, then the URL; e.g. a bookId of
						     * "abc_123" gives a URL ending in "123", and an id with no underscore
						     * is appended whole.
						     */
						    String buildShareContent(){
	    					        final StringBuilder contentSb = new StringBuilder();
	    					        final String book_url = BOOK_URL_PREFIX
	    					        		+ sliceAtLastIndexOf(bookId, "_", true);
	    					        contentSb.append("\r\n") ;
	    					        contentSb.append(getString(R.string.string_comment_from))
	    					        .append(book_url);
	    					        
	    					        return contentSb.toString();
	    					    }
    
						    /**
						     * Splits at the last occurrence: "a_b_c" with "_" gives "c" when
						     * afterSubstring is true and "a_b" when false. Null or empty input
						     * returns "", and a missing separator returns the input unchanged.
						     */
						    public String sliceAtLastIndexOf(String string, String subString, boolean afterSubstring) {
							        try {
								        	if (TextUtils.isEmpty(string))
								        		return "";
								        	
								        	int index = string.lastIndexOf(subString);
								        	if (index == -1)
								        		return string;
								        	else {
									        		if (afterSubstring) {
										        			index++;
										        			return string.substring(index);
										        		} else
									        			return string.substring(0, index);
									        	}
								        } catch (Exception e) {
									        	// Any exception is printed and turned into an empty
									        	// result instead of being thrown.
									        	e.printStackTrace();
									        	return "";
									        }
								    }
    
						    /**
						     * The tip is handled on the thread that created the handler, the one
						     * running onCreateImpl, so it is safe to call from other threads.
						     */
						    protected void sendTipMessage(String tip) {
							        final Message msg = handler.obtainMessage(MSG_SHOW_TIP);
							        msg.obj = tip;
							        handler.sendMessage(msg);
							    }
    
						    @Override
						    protected void onResume() {
							        super.onResume();
							        if(finishedLoading){
								        	return;
								        }
							        if(getIntent() != null){
								        	String  bookId = getIntent().getStringExtra("book_id");
								        	// A missing id or the "-1" marker keeps the current
								        	// bookId.
								        	if(bookId != null && !"-1".equals(bookId)){
									        		this.bookId = bookId;
									        		getIntent().putExtra("book_id","-1");
									        	}
								        	
								        }
							    }
    
						    @Override
						    protected void onPause() {
							        super.onPause();
							    }
    
						    protected void closeActivity() {
							        
							        // The keyboard is hidden before finishing so it does not stay
							        // on screen over the previous activity.
							        hideKeyboard();
							        this.finish();
							    }
    
						    public void hideKeyboard(){
							        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
							        // Only acts when an input method is active and a view has
							        // focus, since the focused view supplies the window token.
							        if (imm.isActive() && getCurrentFocus() != null) {
								        	imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
								        }
							    }
    
						    @Override
						    public boolean onKeyDown(int keyCode, KeyEvent event) {
							        // Returning true consumes the back key, so the default back
							        // handling does not run in addition to closeActivity.
							        if (KeyEvent.KEYCODE_BACK == keyCode) {
								        	closeActivity();
								        	return true;
								        }
							        return super.onKeyDown(keyCode, event);
							    }
					   
    
						    @Override
						    protected void onDestroyImpl() {
							        
							        try {
								        	// If contentEdit was never set, the resulting
								        	// exception is caught and printed so teardown
								        	// continues.
								        	contentEdit.removeTextChangedListener(contentWatcher);
								        } catch (Exception e) {
									        	e.printStackTrace();
									        }
							        if(finishedLoading){
								        	return;
								        }
							        
							    }
    
}
