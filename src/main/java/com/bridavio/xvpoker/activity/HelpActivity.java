/*
 * Builds the help screen entirely in code on top of the base layout, with positions and sizes
 * taken from MainLayout's static fields. Two panels share the same place: a scrolling text panel
 * filled by loadHelpText and a list panel whose adapter is set after layout. The static helpMode
 * chooses which panel is visible and which header image is shown when the screen is built.
 * onCreate loads the text, reads the player's rank list from ComponentRegistry, adds the views in
 * a fixed order, then binds the list and text. Two image areas over the header are wired to tab
 * listeners, and a close button to HelpCloseListener.
 */
package com.bridavio.xvpoker.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridavio.xvpoker.R;
import com.bridavio.xvpoker.data.ComponentRegistry;
import com.bridavio.xvpoker.data.PlayerProfile;
import com.bridavio.xvpoker.view.layout.MainLayout;
import com.crformeout.gl.glmob;

import java.util.List;

@SuppressLint("NewApi")
public class HelpActivity extends BaseActivity
{
	RelativeLayout rootLayout;
	RelativeLayout designationLayout;
	RelativeLayout taelLayout;
	TextView ruleText;
	ImageView tagImage;
	ListView ruleList;
	private ComponentRegistry registry;
	private PlayerProfile playerData;
	/**
	 * Raw list taken from the player profile in initData.
	 */
	List rankList;
	
	/**
	 * Static, so the chosen tab carries over to the next HelpActivity; a value other than "tael"
	 * or "designation" hides both panels and leaves the header image without a background.
	 */
	static String helpMode = "tael";
	/**
	 * Filled by loadHelpText in each onCreate; every new activity starts with an empty buffer, so
	 * the text is not duplicated.
	 */
	private StringBuffer helpText = new StringBuffer();
	
	/**
	 * The activity is passed as both constructor arguments of the adapter.
	 */
	private void setupList(ListView listView)
	{
		listView.setAdapter(new DesignationListAdapter(this, this));
	}
	
	private void setupText(TextView textView)
	{
		textView.setText(this.helpText.toString());
	}
	
	/**
	 * A "playerData" entry must already be in the registry; if it is missing, getRankList is
	 * called on null and throws NullPointerException.
	 */
	private void initData()
    {
        this.registry = ComponentRegistry.getInstance();
        this.playerData = (PlayerProfile) this.registry.get("playerData");
        this.rankList = this.playerData.getRankList();
    }
	
	/**
	 * Views added later are drawn above earlier ones, and each panel must exist before its
	 * children are added: designationLayout before the content background, footer and rule list,
	 * and taelLayout before the rule text.
	 */
	private void initLayout()
	{
		this.addTag();
		this.addLeftButton();
		this.addRightButton();
		this.addConditionImage();
		this.addDesignationLayout();
		this.addContentBackground();
		this.addFooter();
		this.addTaelLayout();
		this.addRuleTextView();
		this.addRuleList();
		this.addCloseButton();
	}
	
	private void addTag()
	{
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(MainLayout.boardWidth, MainLayout.headerHeight);
		this.tagImage = new ImageView(this);
		if("designation".equals(helpMode))
		{
			setBackground(this, this.tagImage, R.drawable.help_tag2, Bitmap.Config.ARGB_8888);
		}
		else if("tael".equals(helpMode))
		{
			setBackground(this, this.tagImage, R.drawable.help_tag1, Bitmap.Config.ARGB_8888);
		}
		this.tagImage.setX(MainLayout.boardX);
		this.tagImage.setY(MainLayout.topBarHeight);
		this.tagImage.setLayoutParams(layoutParams);
		this.rootLayout.addView(this.tagImage);
	}
	
	/**
	 * The ImageView gets no image or background, so it acts only as a clickable area, here
	 * switching to the text tab.
	 */
	private void addLeftButton()
	{
		
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(MainLayout.rowWidth, MainLayout.rowHeight);
		ImageView leftButton = new ImageView(this);
		leftButton.setX(MainLayout.barX);
		leftButton.setY(MainLayout.barHeight);
		leftButton.setLayoutParams(layoutParams);
		this.rootLayout.addView(leftButton);
		
		HelpTaelTabListener buttonListener = new HelpTaelTabListener(this);
		leftButton.setOnClickListener(buttonListener);
	}
	
	/**
	 * Same kind of invisible click area as the left button, wired to the list tab.
	 */
	private void addRightButton()
	{
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(MainLayout.sideWidth, MainLayout.rowHeight);
		ImageView rightButton = new ImageView(this);
		rightButton.setX(MainLayout.sideX);
		rightButton.setY(MainLayout.barHeight);
		rightButton.setLayoutParams(layoutParams);
		this.rootLayout.addView(rightButton);

		HelpDesignationTabListener buttonListener = new HelpDesignationTabListener(this);
		rightButton.setOnClickListener(buttonListener);
	}
	
	
	private void addConditionImage()
	{
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(MainLayout.boardWidth, MainLayout.boardHeight);
		ImageView conditionImage = new ImageView(this);
		setBackground(this, conditionImage, R.drawable.help_conbg, Bitmap.Config.ARGB_8888);
		conditionImage.setX(MainLayout.boardX);
		conditionImage.setY(MainLayout.contentTop);
		conditionImage.setLayoutParams(layoutParams);
		this.rootLayout.addView(conditionImage);
	}
	
	/**
	 * Same position and size as taelLayout, so only one of the two panels is visible at a time.
	 */
	private void addDesignationLayout()
	{
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(MainLayout.panelWidth, MainLayout.panelHeight);
		this.designationLayout = new RelativeLayout(this);
		this.designationLayout.setX(MainLayout.panelX);
		this.designationLayout.setY(MainLayout.boardY);
		this.designationLayout.setLayoutParams(layoutParams);
		if("designation".equals(helpMode))
		{
			this.designationLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			this.designationLayout.setVisibility(View.GONE);
		}
		this.rootLayout.addView(this.designationLayout);
	}
	
	private void addContentBackground()
	{
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(MainLayout.panelWidth, MainLayout.infoHeight);
		ImageView contentBackground = new ImageView(this);
		contentBackground.setBackgroundResource(R.drawable.help_contit);
		contentBackground.setX(MainLayout.infoX);
		contentBackground.setY(MainLayout.infoY);
		contentBackground.setLayoutParams(layoutParams);
		this.designationLayout.addView(contentBackground);
	}
	
	private void addFooter()
	{
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(MainLayout.panelWidth, MainLayout.footerHeight);
		ImageView footer = new ImageView(this);
		footer.setBackgroundResource(R.drawable.help_footer);
		footer.setX(MainLayout.actionY);
		footer.setY(MainLayout.actionWidth);
		footer.setLayoutParams(layoutParams);
		this.designationLayout.addView(footer);
	}
	
	private void addRuleList()
	{
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(MainLayout.bottomWidth, MainLayout.bottomHeight);
		this.ruleList = new ListView(this);
		this.ruleList.setX(MainLayout.bottomX);
		this.ruleList.setY(MainLayout.bottomY);
		this.ruleList.setLayoutParams(layoutParams);
		this.designationLayout.addView(this.ruleList);
	}
	
	private void addTaelLayout()
	{
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(MainLayout.panelWidth, MainLayout.panelHeight);
		this.taelLayout = new RelativeLayout(this);
		this.taelLayout.setX(MainLayout.panelX);
		this.taelLayout.setY(MainLayout.boardY);
		this.taelLayout.setLayoutParams(layoutParams);
		if("tael".equals(helpMode))
		{
			this.taelLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			this.taelLayout.setVisibility(View.GONE);
		}
		this.rootLayout.addView(this.taelLayout);
	}

	/**
	 * The text fills the tael panel from its top-left corner; ScrollingMovementMethod lets text
	 * longer than the fixed panel height scroll. Padding values are in pixels.
	 */
	private void addRuleTextView()
	{
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(MainLayout.panelWidth, MainLayout.panelHeight);
		this.ruleText = new TextView(this);
		this.ruleText.setX(0.0f);
		this.ruleText.setY(0.0f);
		this.ruleText.setLayoutParams(layoutParams);
		this.ruleText.setPadding(13, 0, 13, 13);
		this.ruleText.setMovementMethod(ScrollingMovementMethod.getInstance());
		this.ruleText.setTextColor(Color.WHITE);
		this.taelLayout.addView(this.ruleText);
	}
	
	/**
	 * Added last to rootLayout, so it is drawn above both panels.
	 */
	private void addCloseButton()
	{
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(MainLayout.closeSize, MainLayout.closeSize);
		Button closeButton = new Button(this);
		closeButton.setBackgroundResource(R.drawable.erro);
		closeButton.setX(MainLayout.closeX);
		closeButton.setY(MainLayout.closeY);
		closeButton.setLayoutParams(layoutParams);
		HelpCloseListener closeListener = new HelpCloseListener(this);
		closeButton.setOnClickListener(closeListener);
		this.rootLayout.addView(closeButton);
	}
	
	/**
	 * Only appends, so a second call on the same activity would repeat the text; it is fixed help
	 * text on coin rewards and penalties, with a base score for each level.
	 */
	public void loadHelpText()
	{
		this.helpText.append("银两具体计算方法为\n");
		this.helpText.append("失败玩家的游戏币消耗：倍数×底分\n");
		this.helpText.append("胜利玩家的游戏币奖励：2×倍数×底分\n");
		this.helpText.append("其中：\n");
		this.helpText.append("第一关：底分=4\n");
		this.helpText.append("第二关：底分=5\n");
		this.helpText.append("第三关：底分=6\n");
		this.helpText.append("第四关：底分=8\n");
		this.helpText.append("倍数：基数为15，每出一个炸弹或火箭翻一倍。（火箭和炸弹留在手上没出的不算）\n ");
		this.helpText.append("\n");
		this.helpText.append("例如：\n");
		this.helpText.append("地主胜利，底分为10，倍数为2 \n");
		this.helpText.append("则地主奖励的游戏币＝4×2×10游戏币 \n");
		this.helpText.append("农民消耗的游戏币＝4x10游戏币 \n");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.base_layout);
        // rootLayout must be found before initLayout, which adds every view to it.
        this.rootLayout = (RelativeLayout) findViewById(R.id.baseLayout);
        
		// loadHelpText must run before setupText, and initLayout before setupList and setupText,
		// because they use ruleList and ruleText.
		this.loadHelpText();
		this.initData();
		this.initLayout();
		this.setupList(this.ruleList);
		this.setupText(this.ruleText);
		
		glmob.interfaceGlMob(this);
    }
}
