/*
 * Builds the lucky-wheel screen in code on base_layout. A positioned container holds the title, a
 * WheelView, a scrolling rules panel, a round counter and a row with the coin and free-spin
 * labels, and a close button sits on the base layout. Player and wheel data come from
 * ComponentRegistry or their own init methods. The wheel's begin and over listeners, the message
 * handler and the dialog listener all receive this activity. refreshLabels rewrites the three
 * counters from the current data.
 */
package com.bridavio.xvpoker.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridavio.xvpoker.CardApplication;
import com.bridavio.xvpoker.R;

@SuppressLint("NewApi")
public class WheelActivity extends BaseActivity
{
  private RelativeLayout baseLayout;
  private RelativeLayout wheelContainer;
  private com.bridavio.xvpoker.view.WheelView wheelView;
  private LinearLayout buttonRow;
  private TextView coinText;
  private TextView freeText;
  private TextView rulesText;
  private TextView roundText;
  /**
   * Taken from CardApplication at the end of onCreate, so it is null while the layout is being
   * built.
   */
  LobbyHandler lobbyHandler;
  com.bridavio.xvpoker.data.PlayerProfile playerData;
  com.bridavio.xvpoker.data.LuckyWheel wheelData;
  private com.bridavio.xvpoker.data.ComponentRegistry registry;
  private StringBuffer rulesBuffer;
  /**
   * Reused for the free-spin label; it is cleared and refilled instead of replaced.
   */
  private StringBuffer freeGameText;
  private CardApplication app;
  /**
   * Created when the activity object is constructed, before onCreate runs.
   */
  Handler handler = new WheelMessageHandler(this);
  /**
   * -2 is WRAP_CONTENT. Without player data, the label shows SeatManager.startCoins instead of a
   * saved balance.
   */
  private void addCoinText(LinearLayout parent) {
    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
      -2, -2);
    coinText = new TextView(this);
    coinText.setTextColor(Color.argb(255, 229, 173, 97));
    if (this.playerData != null) {
      coinText.setText("当前银两:" + this.playerData.readCoins());
    }
    else {
      coinText.setText("当前银两:" + com.bridavio.xvpoker.hand.SeatManager.startCoins);
    }
    coinText.setLayoutParams(params);
    parent.addView(coinText);
  }

  /**
   * The body comes first and the heading second, the reverse of the builder's setTitle/setMessage
   * order. OK runs WheelExitDialogListener.
   */
  void showDialog(String body, String heading) {
    ConfirmDialogBuilder dialog = new ConfirmDialogBuilder(this);
    dialog.setTitle(heading).setMessage(body).setPositiveButton(R.drawable.dialog_ok, new WheelExitDialogListener(this));
    dialog.create().show();
  }

  /**
   * For example, a freeCount of 3 yields "    当前免费局数:3局    玩一次消耗:1000银两"; without wheel data the
   * count reads 0.
   */
  private void addFreeText(LinearLayout parent) {
    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-2, -2);
    freeText = new TextView(this);
    if (this.freeGameText == null) {
      this.freeGameText = new StringBuffer();
    }
    else {
      this.freeGameText.delete(0, this.freeGameText.length());
    }

    this.freeGameText.append("    当前免费局数:");
    if (this.wheelData != null)
      this.freeGameText.append(this.wheelData.freeCount);
    else {
      this.freeGameText.append("0");
    }
    this.freeGameText.append("局    玩一次消耗:1000银两");
    this.freeText.setText(this.freeGameText.toString());
    this.freeText.setLayoutParams(params);
    parent.addView(this.freeText);
  }

  /**
   * Fixed text; onCreate puts it into rulesText once the panel exists.
   */
  private void buildRulesText()
  {
    this.rulesBuffer = new StringBuffer();
    this.rulesBuffer.append("每日可以免费赠送1次大转盘机会\n");
    this.rulesBuffer.append("1.击败第一关boss：每日总共可以拥有3次免费大转盘机会\n");
    this.rulesBuffer.append("击败第二关boss：每日总共可以拥有4次免费大转盘机会\n");
    this.rulesBuffer.append("击败第三关boss：每日总共可以拥有5次免费大转盘机会\n");
    this.rulesBuffer.append("过第四关：每日总共可以拥有6次免费大转盘机会\n");
    this.rulesBuffer.append("2.每天可通过完满20局获得一次大转盘机会。玩的越多机会越多\n");
    this.rulesBuffer.append("3.还可以通过消耗1000银两转一次");
  }
  /**
   * Each object is taken from the registry first, and its init method is used only when the entry
   * is missing.
   */
  private void loadData() {
    this.registry = com.bridavio.xvpoker.data.ComponentRegistry.getInstance();
    this.playerData = ((com.bridavio.xvpoker.data.PlayerProfile)this.registry.get("playerData"));
    if (this.playerData == null)
      this.playerData = com.bridavio.xvpoker.data.PlayerProfile.init(this);
    this.wheelData = ((com.bridavio.xvpoker.data.LuckyWheel)this.registry.get("wheelData"));
    if (this.wheelData == null)
      this.wheelData = com.bridavio.xvpoker.data.LuckyWheel.getInstance(this);
  }

  private void buildLayout()
  {
    // The background must come first, since the title, wheel, rules, round text and button row are
    // all added into wheelContainer.
    addWheelBackground();
    addWheelTitle();
    addWheel();
    addRulesPanel();
    addRoundText();
    addStartButton();
    addButtonRow();
    // Coin and free-spin labels go into the row just created, in this left-to-right order.
    if (this.buttonRow != null) {
      addCoinText(this.buttonRow);
      addFreeText(this.buttonRow);
    }
  }
  /**
   * Sized and placed from TopLayout's top-bar values and decoded at ARGB_8888, unlike the smaller
   * images, which use ARGB_4444.
   */
  private void addWheelBackground() {
    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
      com.bridavio.xvpoker.view.layout.TopLayout.topBarWidth, 
      com.bridavio.xvpoker.view.layout.TopLayout.topBarHeight);
    this.wheelContainer = new RelativeLayout(this);
    this.wheelContainer.setX(com.bridavio.xvpoker.view.layout.TopLayout.topBarX);
    this.wheelContainer.setY(com.bridavio.xvpoker.view.layout.TopLayout.topY);
    setBackground(this, this.wheelContainer, R.drawable.wheel_back_g, Bitmap.Config.ARGB_8888);
    this.wheelContainer.setLayoutParams(params);
    this.baseLayout.addView(this.wheelContainer);
  }
  private void addWheelTitle() {
    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
      com.bridavio.xvpoker.view.layout.TopLayout.iconWidth, 
      com.bridavio.xvpoker.view.layout.TopLayout.iconHeight);
    ImageView image = new ImageView(this);
    image.setX(com.bridavio.xvpoker.view.layout.TopLayout.iconX);
    image.setY(com.bridavio.xvpoker.view.layout.TopLayout.iconY);
    setBackground(this, image, R.drawable.wheel_title, Bitmap.Config.ARGB_4444);
    image.setLayoutParams(params);
    this.wheelContainer.addView(image);
  }
  private void addWheel() {
    System.out.println("addWheel");
    // Width is used for both sides, so the wheel is square.
    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
      com.bridavio.xvpoker.view.layout.TopLayout.containerWidth, 
      com.bridavio.xvpoker.view.layout.TopLayout.containerWidth);
    this.wheelView = new com.bridavio.xvpoker.view.WheelView((this));
    this.wheelView.setX(com.bridavio.xvpoker.view.layout.TopLayout.slotX);
    this.wheelView.setY(com.bridavio.xvpoker.view.layout.TopLayout.wheelY);
    this.wheelView.setLayoutParams(params);
    this.wheelView.applyLayoutParams(params);
    // The spin-start and spin-end callbacks are WheelSpinHandler and WheelSettleHandler, each
    // bound to this activity.
    this.wheelView.setWheelBeginListener(new WheelSpinHandler(this));
    this.wheelView.setWheelOverListener(new WheelSettleHandler(this));

    this.wheelContainer.addView(this.wheelView);
  }
  private void addRulesPanel() {
    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
      com.bridavio.xvpoker.view.layout.TopLayout.rulesPanelWidth, 
      com.bridavio.xvpoker.view.layout.TopLayout.rulesPanelHeight);
    LinearLayout layout = new LinearLayout(this);
    layout.setX(com.bridavio.xvpoker.view.layout.TopLayout.rulesPanelX);
    layout.setY(com.bridavio.xvpoker.view.layout.TopLayout.rulesPanelY);
    layout.setOrientation(LinearLayout.VERTICAL);
    setBackground(this, layout, R.drawable.wheel_help_ground, Bitmap.Config.ARGB_4444);
    layout.setLayoutParams(params);
    this.wheelContainer.addView(layout);
    // -1 is MATCH_PARENT, so the title spans the panel and centres in it.
    ViewGroup.LayoutParams textParams = new ViewGroup.LayoutParams(
      -1, -2);
    TextView titleText = new TextView(this);
    titleText.setTextSize(16.0F);
    titleText.setLayoutParams(textParams);
    titleText.setY(com.bridavio.xvpoker.view.layout.TopLayout.rulesTitleY);
    titleText.setText("规则说明");
    titleText.setTextColor(Color.WHITE);
    titleText.setGravity(Gravity.CENTER);
    layout.addView(titleText);
    // A fixed height of chipSize with ScrollingMovementMethod makes rules longer than the panel
    // scroll inside it.
    ViewGroup.LayoutParams scrollParams = new ViewGroup.LayoutParams(
      -1, com.bridavio.xvpoker.view.layout.TopLayout.chipSize);
    this.rulesText = new TextView(this);
    this.rulesText.setLayoutParams(scrollParams);
    this.rulesText.setY(com.bridavio.xvpoker.view.layout.TopLayout.chipY);
    this.rulesText.setPadding(30, 10, 30, 30);
    this.rulesText.setTextColor(Color.argb(255, 207, 207, 207));
    this.rulesText.setMovementMethod(ScrollingMovementMethod.getInstance());
    layout.addView(this.rulesText);
  }
  /**
   * For example, a currentCount of 7 reads "当前局数：7/20"; the /20 matches the 20 rounds named in the
   * rules text.
   */
  private void addRoundText() {
    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
      -2, -2);
    this.roundText = new TextView(this);
    this.roundText.setX(com.bridavio.xvpoker.view.layout.TopLayout.roundTextX);
    this.roundText.setY(com.bridavio.xvpoker.view.layout.TopLayout.roundTextY);
    this.roundText.setGravity(Gravity.CENTER);
    if (this.wheelData != null)
      this.roundText.setText("当前局数：" + this.wheelData.currentCount + "/20");
    else {
      this.roundText.setText("当前局数：0/20");
    }
    this.roundText.setLayoutParams(params);
    this.wheelContainer.addView(this.roundText);
  }
  private void addButtonRow() {
    this.buttonRow = new LinearLayout(this);
    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
      -2, -2);
    // Only left padding is set, and it indents the coin and free-spin labels inside the row.
    this.buttonRow.setPadding(com.bridavio.xvpoker.view.layout.TopLayout.buttonRowLeftPadding, 0, 0, 0);
    this.buttonRow.setY(com.bridavio.xvpoker.view.layout.TopLayout.buttonRowY);
    this.buttonRow.setLayoutParams(params);
    this.buttonRow.setOrientation(LinearLayout.HORIZONTAL);
    this.wheelContainer.addView(this.buttonRow);
  }
  /**
   * Added to baseLayout, not wheelContainer, so closeX and closeY are measured against the whole
   * screen layout.
   */
  private void addStartButton() {
    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
      com.bridavio.xvpoker.view.layout.TopLayout.closeSize, 
      com.bridavio.xvpoker.view.layout.TopLayout.closeSize);
    Button start = new Button(this);
    start.setX(com.bridavio.xvpoker.view.layout.TopLayout.closeX);
    start.setY(com.bridavio.xvpoker.view.layout.TopLayout.closeY);
    setBackground(this, start, R.drawable.erro, Bitmap.Config.ARGB_4444);
    start.setLayoutParams(params);
    start.setOnClickListener(new WheelCloseListener(this));
    this.baseLayout.addView(start);
  }

  /**
   * roundText, coinText and freeText must already exist, so this works only after buildLayout.
   */
  public void refreshLabels() {
    refreshRound();
    refreshCoin();
    refreshFreeText();
  }
  /**
   * Uses the same format as addRoundText, so a refresh looks the same as the first draw.
   */
  public void refreshRound() {
    if (this.wheelData != null)
      this.roundText.setText("当前局数：" + this.wheelData.currentCount + "/20");
    else
      this.roundText.setText("当前局数：0/20");
  }

  public void refreshCoin()
  {
    if (this.playerData != null) {
      this.coinText.setText("当前银两:" + this.playerData.readCoins());
    }
    else {
      this.coinText.setText("当前银两:" + com.bridavio.xvpoker.hand.SeatManager.startCoins);
    }
  }

  /**
   * Rebuilds the same string as addFreeText but only resets the text of the existing view, adding
   * no new view.
   */
  public void refreshFreeText() {
    if (this.freeGameText == null) {
      this.freeGameText = new StringBuffer();
    }
    else {
      this.freeGameText.delete(0, this.freeGameText.length());
    }

    this.freeGameText.append("    当前免费局数:");
    if (this.wheelData != null)
      this.freeGameText.append(this.wheelData.freeCount);
    else {
      this.freeGameText.append("0");
    }
    this.freeGameText.append("局    玩一次消耗:1000银两");
    this.freeText.setText(this.freeGameText.toString());
  }
  @Override
  public void finish() {
    // Clears the wheel's running flag and resets wheelData before the base finish sets finished.
    if (this.wheelView != null)
      this.wheelView.running = false;
    this.wheelData.reset();
    super.finish();
  }
  /**
   * The order matters. super.onCreate removes the title bar before setContentView, baseLayout must
   * be found before buildLayout adds to it, loadData must run before the labels read the data, and
   * rulesText exists only after buildLayout.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.base_layout);
    this.baseLayout = ((RelativeLayout)findViewById(R.id.baseLayout));
    buildRulesText();
    loadData();
    buildLayout();
    this.app = ((CardApplication)getApplication());
    this.lobbyHandler = this.app.getLobbyHandler();
    this.rulesText.setText(this.rulesBuffer.toString());
  }
}
