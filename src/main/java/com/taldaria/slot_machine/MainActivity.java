/*
 * Runs a three-reel, three-row slot machine on one Android screen, with up to five paylines, a
 * double-up gamble, a prize table, a saved high-score list and a saved player name. onCreate hides
 * every overlay, sets the starting balance and wires all click listeners; a spin rolls symbols
 * into losik, records matched lines in tabwygr and starts frame animations, and a fade on a hidden
 * view acts as a timer whose end, delivered to onAnimationEnd, pays the win. Each overlay slides
 * in with its own Animation object, and onAnimationEnd tells them apart by identity to fill the
 * panel once it has arrived. The int flags such as menu_opened and score_opened record which
 * overlay is open, so onBackPressed and the MENU key close the right one. Scores and the name live
 * in a private SQLite database named wyniki, read and written by zapisz_wynik, pobierz_nick and
 * ustaw_nick.
 */
package com.taldaria.slot_machine;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

/**
 * Registers itself as the listener of every loaded Animation, so all follow-up work for panels and
 * the spin timer runs in onAnimationEnd and onAnimationStart rather than in the click handlers.
 */
public class MainActivity extends Activity implements Animation.AnimationListener {
	/**
	 * i and j are loop counters kept as fields and reused by the spin handler, zapisz_wynik and
	 * the score loader, so their values carry no meaning between calls. saldo is the balance, wins
	 * the pending win not yet in saldo, bet the per-line stake, linijeczki the active line count
	 * (only 1, 3 or 5), highest the best balance of this game, licznik_doubla the correct guesses
	 * in the current double-up round and cheating the position in the bet/lines click sequence.
	 */
	int i,j,pomocniczek,pomocniczek2,linijeczki,cheating,wins,licznik_doubla,los_doubla,bet,saldo,highest,losek,wspomagacz,wspomagacz2;
	/**
	 * Each flag is 0 or 1 and says which overlay is showing; onBackPressed and onKeyDown read them
	 * to decide what to close or whether the menu may open. wylacznik counts back presses toward
	 * closing the activity.
	 */
	int menu_opened,podbijanie_opened,score_opened,set_name_opened,start_menu_opened,tabela_nagrod_opened,wylacznik,some_menu_opened;
	/**
	 * Name that zapisz_wynik writes beside a new high score; starts as PLAYER and is replaced by
	 * the stored name when the name screen opens, when a name is set, and just before saving on
	 * exit.
	 */
	String nick;
	/**
	 * Indexed [reel][row], each 1..3, holding a symbol 1..6; row and column 0 and index 4 stay
	 * unused.
	 */
	int[][] losik=new int[5][5];
	/**
	 * Drawable resource ids for the nine slot views, [reel][part], looked up by name on every
	 * spin.
	 */
	int[][] linki=new int[5][5];
	/**
	 * Per payline 1..5: [line][1] is 1 when the three cells of that line match and [line][2] is
	 * the matched symbol; row 0 and column 0 are unused.
	 */
	int[][] tabwygr=new int[6][3];
	/**
	 * Payout per line for symbols 1..6 at a bet of 1; index 0 and 7 are never set.
	 */
	int[] stawki=new int[8];
	/**
	 * Rank 1..10 of the high-score table lives in indices 1..10 of both arrays, filled from the
	 * Info table.
	 */
	int[] highscores=new int[30];
	String[] highscores_nick=new String[30];
	/**
	 * Temporaries for the shift in zapisz_wynik, carrying the entry pushed down one rank.
	 */
	String pomocniczka,pomocniczka2;
	/**
	 * Runs the delayed reel and win sounds on the UI thread; onBackPressed clears its queue before
	 * the activity finishes.
	 */
	Handler handler = new Handler();
	/**
	 * Plays every short effect through playShortResource and is released on exit.
	 */
	SoundPoolPlayer sound;
	/**
	 * Reassigned on every spin, because each slot view gets a new background drawable whose
	 * animation must be started.
	 */
	AnimationDrawable animationSlot11,animationSlot12,animationSlot13,animationSlot21,animationSlot22,animationSlot23,animationSlot31,animationSlot32,animationSlot33;
	/**
	 * trafil_cos marks that a played line hit on this spin; koniec_doubla marks that the current
	 * double-up round is over.
	 */
	boolean trafil_cos,koniec_doubla;
	/**
	 * Single generator for the reels, the forced-line roll and the double-up coin flip.
	 */
	Random r= new Random();
	/**
	 * Each is a separate object because onAnimationEnd decides what to do by comparing the
	 * finished animation by reference.
	 */
	Animation czasomiez,znikaczek,szybcik,wjazd,wjazd2,zjazd,zjazd2,blinking,black_red_blink,zjazd3,wjazd3,wylacz,menu_wjazd,menu_zjazd,score_wjazd,score_zjazd,set_name_wjazd,set_name_zjazd;


	/**
	 * Builds the whole screen state: hides overlays, sets starting credit and payouts, loads every
	 * animation with this activity as listener, prepares the slot drawables and attaches all click
	 * handlers, which share state through the fields above and through the final local views they
	 * capture.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setContentView(R.layout.tester);
        sound=new SoundPoolPlayer(getApplicationContext());
		ImageView bgmenu = (ImageView) findViewById(R.id.imageViewBgMenu);
		ImageView linka1 = (ImageView) findViewById(R.id.imageViewLine1);
		ImageView linka2 = (ImageView) findViewById(R.id.imageViewLine2);
		ImageView linka3 = (ImageView) findViewById(R.id.imageViewLine3);
		ImageView linka4 = (ImageView) findViewById(R.id.imageViewLine4);
		ImageView linka5 = (ImageView) findViewById(R.id.imageViewLine5);
		ImageView f1 = (ImageView) findViewById(R.id.imageViewF1);
		ImageView f2 = (ImageView) findViewById(R.id.imageViewF2);
		ImageView f3 = (ImageView) findViewById(R.id.imageViewF3);
		ImageView f4 = (ImageView) findViewById(R.id.imageViewF4);
		ImageView f5 = (ImageView) findViewById(R.id.imageViewF5);
		ImageView f6 = (ImageView) findViewById(R.id.imageViewF6);
		ImageView bg1 = (ImageView) findViewById(R.id.imageViewBgF1);
		ImageView bg2 = (ImageView) findViewById(R.id.imageViewBgF2);
		ImageView bg3 = (ImageView) findViewById(R.id.imageViewBgF3);
		ImageView bg4 = (ImageView) findViewById(R.id.imageViewBgF4);
		ImageView bg5 = (ImageView) findViewById(R.id.imageViewBgF5);
		ImageView bg6 = (ImageView) findViewById(R.id.imageViewBgF6);
		ImageView rozblysk = (ImageView) findViewById(R.id.imageViewRozblysk);
		ImageView gameover = (ImageView) findViewById(R.id.imageViewGameOverBg);
		ImageView double_up1 = (ImageView) findViewById(R.id.imageViewDoubleUp1);
		final ImageView double_up2 = (ImageView) findViewById(R.id.imageViewDoubleUp2);
		final ImageView bgdouble = (ImageView) findViewById(R.id.imageViewBgDouble);
        final ImageView double_bg1 = (ImageView) findViewById(R.id.imageViewDouble_bg1);
		final ImageView double_bg2 = (ImageView) findViewById(R.id.imageViewDouble_bg2);
		final ImageView double_bg3 = (ImageView) findViewById(R.id.imageViewDouble_bg3);
		final ImageView double_bg4 = (ImageView) findViewById(R.id.imageViewDouble_bg4);
		final ImageView double_bg5 = (ImageView) findViewById(R.id.imageViewDouble_bg5);
		final ImageView double_bg6 = (ImageView) findViewById(R.id.imageViewDouble_bg6);
		final ImageView double_black = (ImageView) findViewById(R.id.imageViewDoubleBlack);
		final ImageView double_red = (ImageView) findViewById(R.id.imageViewDoubleRed);
		final ImageView double_pass = (ImageView) findViewById(R.id.imageViewDoublePass);

		final ImageView double_bor1 = (ImageView) findViewById(R.id.imageViewDouble_BoR1);
		final ImageView double_bor2 = (ImageView) findViewById(R.id.imageViewDouble_BoR2);
		final ImageView double_bor3 = (ImageView) findViewById(R.id.imageViewDouble_BoR3);
		final ImageView double_bor4 = (ImageView) findViewById(R.id.imageViewDouble_BoR4);
		final ImageView double_bor5 = (ImageView) findViewById(R.id.imageViewDouble_BoR5);
		final ImageView double_bor6 = (ImageView) findViewById(R.id.imageViewDouble_BoR6);
		final ImageView double_rob1 = (ImageView) findViewById(R.id.imageViewDouble_RoB1);
		final ImageView double_rob2 = (ImageView) findViewById(R.id.imageViewDouble_RoB2);
		final ImageView double_rob3 = (ImageView) findViewById(R.id.imageViewDouble_RoB3);
		final ImageView double_rob4 = (ImageView) findViewById(R.id.imageViewDouble_RoB4);
		final ImageView double_rob5 = (ImageView) findViewById(R.id.imageViewDouble_RoB5);
		final ImageView double_rob6 = (ImageView) findViewById(R.id.imageViewDouble_RoB6);

		final ImageView main_menu = (ImageView)	findViewById(R.id.imageViewMainMenu);
		final ImageView score=(ImageView) findViewById(R.id.imageViewScore);
		final ImageView score_powrot = (ImageView) findViewById(R.id.imageViewPowrot2);
		final ImageView set_name=(ImageView)findViewById(R.id.imageViewSetName);
		final ImageView score_bg1 = (ImageView) findViewById(R.id.imageViewScore1);
		final ImageView score_bg2 = (ImageView) findViewById(R.id.imageViewScore2);
		final ImageView score_bg3 = (ImageView) findViewById(R.id.imageViewScore3);
		final ImageView score_bg4 = (ImageView) findViewById(R.id.imageViewScore4);
		final ImageView score_bg5 = (ImageView) findViewById(R.id.imageViewScore5);
		final ImageView score_bg6 = (ImageView) findViewById(R.id.imageViewScore6);
		final ImageView score_bg7 = (ImageView) findViewById(R.id.imageViewScore7);
		final ImageView score_bg8 = (ImageView) findViewById(R.id.imageViewScore8);
		final TextView score_text1 = (TextView) findViewById(R.id.textViewScore1);
		final TextView score_text2 = (TextView) findViewById(R.id.textViewScore2);
		final TextView score_text3 = (TextView) findViewById(R.id.textViewScore3);
		final TextView score_text4 = (TextView) findViewById(R.id.textViewScore4);
		final TextView score_text5 = (TextView) findViewById(R.id.textViewScore5);
		final TextView score_text6 = (TextView) findViewById(R.id.textViewScore6);
		final TextView score_text7 = (TextView) findViewById(R.id.textViewScore7);
		final TextView score_text8 = (TextView) findViewById(R.id.textViewScore8);
		final ImageView set_name_bg=(ImageView) findViewById(R.id.imageViewSetNameBg);
		final ImageView set_the_name=(ImageView) findViewById(R.id.imageViewSetTheName);
		final ImageView set_name_powrot=(ImageView) findViewById(R.id.imageViewSetNamePowrot);
		final ImageView set_name_informacja_bg=(ImageView) findViewById(R.id.imageViewSetNameInformacja);
		final TextView set_name_informacja=(TextView)findViewById(R.id.textViewSetNameInformacja);
		final EditText edit_name=(EditText)findViewById(R.id.editName);

		final ImageView view1 = (ImageView) findViewById(R.id.imageViewNicBeben1);
		final ImageView view2 = (ImageView) findViewById(R.id.imageViewNicBeben2);
		final ImageView view3 = (ImageView) findViewById(R.id.imageViewNicBeben3);
		final ImageView view4 = (ImageView) findViewById(R.id.imageViewNicLoader);


		// Every overlay starts hidden; panels make their parts visible only after their slide-in
		// animation ends in onAnimationEnd.
		bgmenu.setVisibility(ImageView.INVISIBLE);
		linka1.setVisibility(ImageView.INVISIBLE);
		linka2.setVisibility(ImageView.INVISIBLE);
		linka3.setVisibility(ImageView.INVISIBLE);
		linka4.setVisibility(ImageView.INVISIBLE);
		linka5.setVisibility(ImageView.INVISIBLE);
		f1.setVisibility(ImageView.INVISIBLE);
		f2.setVisibility(ImageView.INVISIBLE);
		f3.setVisibility(ImageView.INVISIBLE);
		f4.setVisibility(ImageView.INVISIBLE);
		f5.setVisibility(ImageView.INVISIBLE);
		f6.setVisibility(ImageView.INVISIBLE);
		bg1.setVisibility(ImageView.INVISIBLE);
		bg2.setVisibility(ImageView.INVISIBLE);
		bg3.setVisibility(ImageView.INVISIBLE);
		bg4.setVisibility(ImageView.INVISIBLE);
		bg5.setVisibility(ImageView.INVISIBLE);
		bg6.setVisibility(ImageView.INVISIBLE);
		rozblysk.setVisibility(ImageView.INVISIBLE);
		gameover.setVisibility(ImageView.INVISIBLE);
		double_up1.setVisibility(ImageView.INVISIBLE);
        double_up2.setVisibility(ImageView.INVISIBLE);
		// Buttons are disabled as well as hidden, and every later show or hide changes both
		// together, so keep the pair in step when adding or changing a panel.
		double_up2.setEnabled(false);
		bgdouble.setVisibility(ImageView.INVISIBLE);
		double_bg1.setVisibility(ImageView.INVISIBLE);
		double_bg2.setVisibility(ImageView.INVISIBLE);
		double_bg3.setVisibility(ImageView.INVISIBLE);
		double_bg4.setVisibility(ImageView.INVISIBLE);
		double_bg5.setVisibility(ImageView.INVISIBLE);
		double_bg6.setVisibility(ImageView.INVISIBLE);
		double_black.setVisibility(ImageView.INVISIBLE);
		double_red.setVisibility(ImageView.INVISIBLE);
		double_pass.setVisibility(ImageView.INVISIBLE);
		double_bor1.setVisibility(ImageView.INVISIBLE);
		double_bor2.setVisibility(ImageView.INVISIBLE);
		double_bor3.setVisibility(ImageView.INVISIBLE);
		double_bor4.setVisibility(ImageView.INVISIBLE);
		double_bor5.setVisibility(ImageView.INVISIBLE);
		double_bor6.setVisibility(ImageView.INVISIBLE);
		double_rob1.setVisibility(ImageView.INVISIBLE);
		double_rob2.setVisibility(ImageView.INVISIBLE);
		double_rob3.setVisibility(ImageView.INVISIBLE);
		double_rob4.setVisibility(ImageView.INVISIBLE);
		double_rob5.setVisibility(ImageView.INVISIBLE);
		double_rob6.setVisibility(ImageView.INVISIBLE);
		main_menu.setVisibility(ImageView.INVISIBLE);
		score.setVisibility(ImageView.INVISIBLE);
		set_name.setVisibility(ImageView.INVISIBLE);
		score_powrot.setVisibility(ImageView.INVISIBLE);
		score.setEnabled(false);
		set_name.setEnabled(false);
		score_powrot.setEnabled(false);

		score_bg1.setVisibility(ImageView.INVISIBLE);
		score_bg2.setVisibility(ImageView.INVISIBLE);
		score_bg3.setVisibility(ImageView.INVISIBLE);
		score_bg4.setVisibility(ImageView.INVISIBLE);
		score_bg5.setVisibility(ImageView.INVISIBLE);
		score_bg6.setVisibility(ImageView.INVISIBLE);
		score_bg7.setVisibility(ImageView.INVISIBLE);
		score_bg8.setVisibility(ImageView.INVISIBLE);

		set_name_bg.setVisibility(ImageView.INVISIBLE);
		set_the_name.setVisibility(ImageView.INVISIBLE);
		set_name_powrot.setVisibility(ImageView.INVISIBLE);
		set_name_bg.setVisibility(ImageView.INVISIBLE);
		set_name_informacja_bg.setVisibility(ImageView.INVISIBLE);
		edit_name.setVisibility(EditText.INVISIBLE);
		set_the_name.setEnabled(false);
		set_name_powrot.setEnabled(false);
		edit_name.setEnabled(false);

		// Passing null clears the label text.
		set_name_informacja.setText(null);

		// A new game starts with 1000 credits, a per-line bet of 1 and one line; highest follows
		// the best balance reached and is the value saved as the score.
		bet=1;
		saldo=1000;
		highest=saldo;
		wins=0;
		licznik_doubla=0;
		nick="PLAYER";
		// 1 is the starting point of the click sequence checked by the bet and lines handlers.
		cheating=1;


		final TextView becik=(TextView)findViewById(R.id.textViewBetValue);
		final TextView sald=(TextView)findViewById(R.id.textViewSaldo);
		final TextView win=(TextView)findViewById(R.id.textViewWin);
		final TextView liness=(TextView)findViewById(R.id.textViewLinesValue);

		becik.setText(String.valueOf(bet));
		sald.setText(String.valueOf(saldo));
		win.setText(String.valueOf(wins));
		// The final win is the sum over paid lines multiplied by bet, e.g. symbol 4 on one line at
		// bet 5 gives 30 × 5 = 150.
		stawki[1]=5;
		stawki[2]=10;
		stawki[3]=15;
		stawki[4]=30;
		stawki[5]=50;
		stawki[6]=100;
		// Only the start screen is open at launch; while start_menu_opened is 1 the MENU key does
		// nothing, until Play or the name screen clears it.
		wylacznik=0;
		menu_opened=0;
		podbijanie_opened=0;
		tabela_nagrod_opened=0;
		some_menu_opened=0;
		set_name_opened=0;
		start_menu_opened=1;

		// The end of this fade is the moment a spin is scored, so its duration sets how long the
		// reels run before the win appears and the buttons come back.
		czasomiez = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fade_out);
		czasomiez.setAnimationListener(this);

		// Flashes the line markers when the line count changes; it has no end handling.
		znikaczek = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fade_out_linie);
		znikaczek.setAnimationListener(this);

		szybcik = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fade_out_quick);
		szybcik.setAnimationListener(this);

		wjazd = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.wjazd);
		wjazd.setAnimationListener(this);

		// Loads the same resource as wjazd3 but is a separate object, because only wjazd3 opens
		// the double-up ladder when it ends; the game-over fade must not share it.
		wjazd2 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fade_in_gameover);
		wjazd2.setAnimationListener(this);

		// Slide-in for the double-up panel; its end fills the ladder and enables the black, red
		// and pass buttons.
		wjazd3 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fade_in_gameover);
		wjazd3.setAnimationListener(this);

		zjazd	= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.zjazd);
		zjazd.setAnimationListener(this);

		zjazd2 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fade_out_gameover);
		zjazd2.setAnimationListener(this);

		// Same resource as zjazd2, kept separate for the same identity reason; it hides the start
		// backdrop and the double-up panel and needs no end handling.
		zjazd3 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fade_out_gameover);
		zjazd3.setAnimationListener(this);

		// Makes the double-up button blink while a win is on offer.
		blinking = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.blinking);
		blinking.setAnimationListener(this);

		// Blinks the next step of the double-up ladder.
		black_red_blink = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.black_red_blink);
		black_red_blink.setAnimationListener(this);

		// Runs on a hidden view after the first back press; its end resets wylacznik, which bounds
		// the time a second press has to close the activity.
		wylacz=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.wylacznik);
		wylacz.setAnimationListener(this);

		// menu_wjazd and menu_zjazd slide the main menu in and out; neither has end handling.
		menu_wjazd=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.menu_wjazd);
		menu_wjazd.setAnimationListener(this);

		menu_zjazd=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.menu_zjazd);
		menu_zjazd.setAnimationListener(this);

		// score_wjazd and score_zjazd move the shared imageViewBgMenu panel for the score board;
		// the end of score_wjazd loads the scores.
		score_wjazd=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.score_wjazd);
		score_wjazd.setAnimationListener(this);

		score_zjazd=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.score_zjazd);
		score_zjazd.setAnimationListener(this);

		// The end of set_name_wjazd loads the stored name and shows the editor.
		set_name_wjazd=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.set_name_wjazd);
		set_name_wjazd.setAnimationListener(this);

		set_name_zjazd=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.set_name_zjazd);
		set_name_zjazd.setAnimationListener(this);

		// One line is active at start, which pays only the row-2 line.
		linijeczki=1;
		liness.setText(String.valueOf(linijeczki));


		// Each of the nine slot views gets an AnimationDrawable background; the field keeps the
		// drawable so it can be started, and the spin handler swaps it for a new one each time.
		ImageView imageSlot11 = (ImageView) findViewById(R.id.imageViewSlot11);
		imageSlot11.setBackgroundResource(R.drawable.anim_sl1_part1_321);
		animationSlot11 = (AnimationDrawable) imageSlot11.getBackground();
    	ImageView imageSlot12 = (ImageView) findViewById(R.id.imageViewSlot12);
    	imageSlot12.setBackgroundResource(R.drawable.anim_sl1_part1_321);
		animationSlot12 = (AnimationDrawable) imageSlot12.getBackground();
		ImageView imageSlot13 = (ImageView) findViewById(R.id.imageViewSlot13);
		imageSlot13.setBackgroundResource(R.drawable.anim_sl1_part1_321);
		animationSlot13 = (AnimationDrawable) imageSlot13.getBackground();
    	ImageView imageSlot21 = (ImageView) findViewById(R.id.imageViewSlot21);
    	imageSlot21.setBackgroundResource(R.drawable.anim_sl1_part1_321);
		animationSlot21 = (AnimationDrawable) imageSlot21.getBackground();
		ImageView imageSlot22 = (ImageView) findViewById(R.id.imageViewSlot22);
		imageSlot22.setBackgroundResource(R.drawable.anim_sl1_part1_321);
		animationSlot22 = (AnimationDrawable) imageSlot22.getBackground();
		ImageView imageSlot23 = (ImageView) findViewById(R.id.imageViewSlot23);
		imageSlot23.setBackgroundResource(R.drawable.anim_sl1_part1_321);
		animationSlot23 = (AnimationDrawable) imageSlot23.getBackground();
    	ImageView imageSlot31 = (ImageView) findViewById(R.id.imageViewSlot31);
    	imageSlot31.setBackgroundResource(R.drawable.anim_sl1_part1_321);
		animationSlot31 = (AnimationDrawable) imageSlot31.getBackground();
		ImageView imageSlot32 = (ImageView) findViewById(R.id.imageViewSlot32);
		imageSlot32.setBackgroundResource(R.drawable.anim_sl1_part1_321);
		animationSlot32 = (AnimationDrawable) imageSlot32.getBackground();
		ImageView imageSlot33 = (ImageView) findViewById(R.id.imageViewSlot33);
		imageSlot33.setBackgroundResource(R.drawable.anim_sl1_part1_321);
		animationSlot33 = (AnimationDrawable) imageSlot33.getBackground();
		// nic is the hidden view whose fade serves as the spin timer.
		final ImageView nic = (ImageView) findViewById(R.id.imageViewNic);
		final ImageView lines=(ImageView)findViewById(R.id.imageViewLines);
		final ImageView betButton=(ImageView)findViewById(R.id.imageViewBet);
		final ImageView spin=(ImageView)findViewById(R.id.imageViewSpin);
		final ImageView menu=(ImageView)findViewById(R.id.imageViewUstawiacz);
		final ImageView powrot=(ImageView)findViewById(R.id.imageViewPowrot);
		final ImageView nowagra=(ImageView)findViewById(R.id.imageViewPlayAgain);

		powrot.setEnabled(false);
		powrot.setVisibility(ImageView.INVISIBLE);
		nowagra.setEnabled(false);
		nowagra.setVisibility(ImageView.INVISIBLE);

		final ImageView logo=(ImageView)findViewById(R.id.imageViewLogo);
		final ImageView play=(ImageView)findViewById(R.id.imageViewPlay);
		final ImageView set_name2=(ImageView)findViewById(R.id.imageViewSetName2);



		// The double-up background doubles as the backdrop of the start screen; Play and the
		// start-screen name button fade it out with zjazd3.
		bgdouble.setVisibility(ImageView.VISIBLE);

		// Game controls stay disabled until the start screen is left.
		spin.setEnabled(false);
		betButton.setEnabled(false);
		lines.setEnabled(false);
		menu.setEnabled(false);

		// Leaves the start screen for the game: clearing start_menu_opened lets the MENU key work,
		// the start views go away and the backdrop fades out.
		play.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				start_menu_opened=0;
				logo.setVisibility(ImageView.INVISIBLE);
				play.setVisibility(ImageView.INVISIBLE);
				set_name2.setVisibility(ImageView.INVISIBLE);
				play.setEnabled(false);
				set_name2.setEnabled(false);

				// zjazd3 has no branch in onAnimationEnd, so nothing more happens when the
				// backdrop finishes fading.
				bgdouble.setVisibility(ImageView.INVISIBLE);
				bgdouble.setAnimation(zjazd3);
				bgdouble.getAnimation().start();
				spin.setEnabled(true);
				betButton.setEnabled(true);
				lines.setEnabled(true);
				menu.setEnabled(true);
			}
		});
		// A spin costs bet × linijeczki and runs only when balance plus pending win covers it;
		// otherwise bet and lines fall back to 1 and a refusal sound plays.
		spin.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if ((bet * linijeczki) <= (saldo + wins)) {
					sound.playShortResource(R.raw.pila4);
					// Starting a spin withdraws the offer to double the last win, because that win
					// is about to be moved into the balance.
					final ImageView double_up1 = (ImageView) findViewById(R.id.imageViewDoubleUp1);
					final ImageView double_up2 = (ImageView) findViewById(R.id.imageViewDoubleUp2);
					double_up1.setVisibility(ImageView.INVISIBLE);
					double_up2.setVisibility(ImageView.INVISIBLE);
					double_up2.clearAnimation();
					double_up2.setEnabled(false);
                    final TextView sald = (TextView) findViewById(R.id.textViewSaldo);
					final TextView win = (TextView) findViewById(R.id.textViewWin);
					// The pending win joins the balance before the stake is taken, so highest can
					// count it. Example: saldo 100, wins 40, bet 2, five lines gives 140, highest
					// at least 140, then 130 shown. The check above already required the stake to
					// fit into saldo + wins, so saldo cannot drop below zero.
					saldo += wins;
					if (saldo > highest) {
						highest = saldo;
						// Only the in-memory highest changes here; it reaches the database through
						// zapisz_wynik at game over or on exit.
						Toast.makeText(getApplicationContext(), "Highest score " + highest + " has been saved", Toast.LENGTH_SHORT).show();
					}
					saldo -= bet * linijeczki;
					sald.setText(String.valueOf(saldo));
					win.setText("0");
					ImageView linka1 = (ImageView) findViewById(R.id.imageViewLine1);
					ImageView linka2 = (ImageView) findViewById(R.id.imageViewLine2);
					ImageView linka3 = (ImageView) findViewById(R.id.imageViewLine3);
					ImageView linka4 = (ImageView) findViewById(R.id.imageViewLine4);
					ImageView linka5 = (ImageView) findViewById(R.id.imageViewLine5);
					linka1.setVisibility(ImageView.INVISIBLE);
					linka2.setVisibility(ImageView.INVISIBLE);
					linka3.setVisibility(ImageView.INVISIBLE);
					linka4.setVisibility(ImageView.INVISIBLE);
					linka5.setVisibility(ImageView.INVISIBLE);
					final ImageView imageSlot11 = (ImageView) findViewById(R.id.imageViewSlot11);
					final ImageView imageSlot12 = (ImageView) findViewById(R.id.imageViewSlot12);
					final ImageView imageSlot13 = (ImageView) findViewById(R.id.imageViewSlot13);
					final ImageView imageSlot21 = (ImageView) findViewById(R.id.imageViewSlot21);
					final ImageView imageSlot22 = (ImageView) findViewById(R.id.imageViewSlot22);
					final ImageView imageSlot23 = (ImageView) findViewById(R.id.imageViewSlot23);
					final ImageView imageSlot31 = (ImageView) findViewById(R.id.imageViewSlot31);
					final ImageView imageSlot32 = (ImageView) findViewById(R.id.imageViewSlot32);
					final ImageView imageSlot33 = (ImageView) findViewById(R.id.imageViewSlot33);
					// Fills losik[reel][row] with independent symbols 1..6 for the nine cells.
					for (i = 1; i < 4; i++) {
						for (j = 1; j < 4; j++) {
							losik[i][j] = r.nextInt(6) + 1;
						}
					}
					// Clears hit flags and symbols of all five lines; onAnimationEnd reads them,
					// so a stale flag from the last spin would otherwise be paid again.
					for (i = 1; i < 6; i++) {
						for (j = 1; j < 3; j++) {
							tabwygr[i][j] = 0;
						}
					}
					// One roll in five (the value 3 out of 1..5) forces a winning line: a second
					// roll of 1..5 picks the line and a weighted roll picks its symbol. The forced
					// line pays only if linijeczki covers it, e.g. a forced diagonal (4 or 5) with
					// three lines gives nothing.
					wspomagacz = r.nextInt(5) + 1;
					if (wspomagacz == 3) {
						Log.v("wspomagacz", "wspomaganie");
						wspomagacz = r.nextInt(5) + 1;
						// This is a weighted pick of the symbol placed on the forced line. With a
						// roll of 1..100: 1-46 gives symbol 1 (46%), 47-66 gives 2 (20%), 67-82
						// gives 3 (16%), 83-90 gives 4 (8%), 91-94 gives 5 (4%) and 95-100 gives 6
						// (6%).
						losek = r.nextInt(100) + 1;
						if (losek <= 46) {
							wspomagacz2 = 1;
						} else if ((losek > 46) & (losek <= 66)) {
							wspomagacz2 = 2;
						} else if ((losek > 66) & (losek <= 82)) {
							wspomagacz2 = 3;
						} else if ((losek > 82) & (losek <= 90)) {
							wspomagacz2 = 4;
						} else if ((losek > 90) & (losek <= 94)) {
							wspomagacz2 = 5;
						} else {
							wspomagacz2 = 6;
						}
						Log.v("wspomagacz", String.valueOf(wspomagacz));
						// Line choices match the checks below: 1 is row 2, 2 is row 3, 3 is row 1,
						// 4 runs reel 1 row 3 through the centre to reel 3 row 1, and 5 runs reel
						// 1 row 1 through the centre to reel 3 row 3.
						if (wspomagacz == 1) {
							Log.v("wspomagacz", "1");
							losik[1][2] = wspomagacz2;
							losik[2][2] = wspomagacz2;
							losik[3][2] = wspomagacz2;
						}
						if (wspomagacz == 2) {
							Log.v("wspomagacz", "2");
							losik[1][3] = wspomagacz2;
							losik[2][3] = wspomagacz2;
							losik[3][3] = wspomagacz2;
						}
						if (wspomagacz == 3) {
							Log.v("wspomagacz", "3");
							losik[1][1] = wspomagacz2;
							losik[2][1] = wspomagacz2;
							losik[3][1] = wspomagacz2;
						}
						if (wspomagacz == 4) {
							Log.v("wspomagacz", "4");
							losik[1][3] = wspomagacz2;
							losik[2][2] = wspomagacz2;
							losik[3][1] = wspomagacz2;
						}
						if (wspomagacz == 5) {
							Log.v("wspomagacz", "5");
							losik[1][1] = wspomagacz2;
							losik[2][2] = wspomagacz2;
							losik[3][3] = wspomagacz2;
						}
					}
					// cheating is 17 only after the exact click order bet, bet, lines five times
					// over and then one more bet, as the two handlers below trace; the next spin
					// then shows symbol 6 in every cell, paying 100 per active line before the bet
					// multiplier.
					if (cheating == 17) {
						for (i = 1; i < 4; i++) {
							for (j = 1; j < 4; j++) {
								losik[i][j] = 6;
							}
						}
					}
					// Any spin restarts the sequence, whether or not it was completed.
					cheating = 1;
					trafil_cos = false;
					if ((losik[1][2] == losik[2][2]) & (losik[1][2] == losik[3][2])) {
						tabwygr[1][1] = 1;
						tabwygr[1][2] = losik[1][2];
						trafil_cos = true;
					}
					if ((losik[1][3] == losik[2][3]) & (losik[1][3] == losik[3][3])) {
						tabwygr[2][1] = 1;
						tabwygr[2][2] = losik[3][3];
						if (linijeczki > 1) {
							trafil_cos = true;
						}
					}
					if ((losik[1][1] == losik[2][1]) & (losik[1][1] == losik[3][1])) {
						tabwygr[3][1] = 1;
						tabwygr[3][2] = losik[1][1];
						if (linijeczki > 1) {
							trafil_cos = true;
						}
					}
					if ((losik[1][3] == losik[2][2]) & (losik[1][3] == losik[3][1])) {
						tabwygr[4][1] = 1;
						tabwygr[4][2] = losik[2][2];
						if (linijeczki == 5) {
							trafil_cos = true;
						}
					}
					if ((losik[1][1] == losik[2][2]) & (losik[1][1] == losik[3][3])) {
						tabwygr[5][1] = 1;
						tabwygr[5][2] = losik[2][2];
						if (linijeczki == 5) {
							trafil_cos = true;
						}
					}
					// The win whistle is timed to follow the last reel click at 2300 ms.
					if (trafil_cos) {
						handler.postDelayed(new Runnable() {
							public void run() {
								sound.playShortResource(R.raw.gwizd6);
							}
						}, 2700);
					}
					// Drawable names are built from the three symbols of a reel in row order, e.g.
					// reel 2 holding 4, 1, 6 gives anim_sl2_part1_416, anim_sl2_part2_416 and
					// anim_sl2_part3_416, so a drawable of that form is needed for each of the 216
					// combinations per reel and part.
					linki[1][1] = getResources().getIdentifier("anim_sl1_part1_" + losik[1][1] + losik[1][2] + losik[1][3], "drawable", getPackageName());
					linki[1][2] = getResources().getIdentifier("anim_sl1_part2_" + losik[1][1] + losik[1][2] + losik[1][3], "drawable", getPackageName());
					linki[1][3] = getResources().getIdentifier("anim_sl1_part3_" + losik[1][1] + losik[1][2] + losik[1][3], "drawable", getPackageName());
					linki[2][1] = getResources().getIdentifier("anim_sl2_part1_" + losik[2][1] + losik[2][2] + losik[2][3], "drawable", getPackageName());
					linki[2][2] = getResources().getIdentifier("anim_sl2_part2_" + losik[2][1] + losik[2][2] + losik[2][3], "drawable", getPackageName());
					linki[2][3] = getResources().getIdentifier("anim_sl2_part3_" + losik[2][1] + losik[2][2] + losik[2][3], "drawable", getPackageName());
					linki[3][1] = getResources().getIdentifier("anim_sl3_part1_" + losik[3][1] + losik[3][2] + losik[3][3], "drawable", getPackageName());
					linki[3][2] = getResources().getIdentifier("anim_sl3_part2_" + losik[3][1] + losik[3][2] + losik[3][3], "drawable", getPackageName());
					linki[3][3] = getResources().getIdentifier("anim_sl3_part3_" + losik[3][1] + losik[3][2] + losik[3][3], "drawable", getPackageName());
					// The drawable must be read back from the view after setBackgroundResource
					// before it can be started.
					imageSlot11.setBackgroundResource(linki[1][1]);
					imageSlot12.setBackgroundResource(linki[1][2]);
					imageSlot13.setBackgroundResource(linki[1][3]);
					imageSlot21.setBackgroundResource(linki[2][1]);
					imageSlot22.setBackgroundResource(linki[2][2]);
					imageSlot23.setBackgroundResource(linki[2][3]);
					imageSlot31.setBackgroundResource(linki[3][1]);
					imageSlot32.setBackgroundResource(linki[3][2]);
					imageSlot33.setBackgroundResource(linki[3][3]);
					// The cast needs every named resource to be an animation-list drawable.
					animationSlot11 = (AnimationDrawable) imageSlot11.getBackground();
					animationSlot12 = (AnimationDrawable) imageSlot12.getBackground();
					animationSlot13 = (AnimationDrawable) imageSlot13.getBackground();
					animationSlot21 = (AnimationDrawable) imageSlot21.getBackground();
					animationSlot22 = (AnimationDrawable) imageSlot22.getBackground();
					animationSlot23 = (AnimationDrawable) imageSlot23.getBackground();
					animationSlot31 = (AnimationDrawable) imageSlot31.getBackground();
					animationSlot32 = (AnimationDrawable) imageSlot32.getBackground();
					animationSlot33 = (AnimationDrawable) imageSlot33.getBackground();
					animationSlot11.start();
					animationSlot12.start();
					animationSlot13.start();
					animationSlot21.start();
					animationSlot22.start();
					animationSlot23.start();
					animationSlot31.start();
					animationSlot32.start();
					animationSlot33.start();
					// Reel-stop clicks at 1300, 1900 and 2300 ms; the handler keeps them queued
					// even if the user leaves, which is why onBackPressed removes all callbacks
					// before closing.
					handler.postDelayed(new Runnable() {
						public void run() {
							sound.playShortResource(R.raw.puk);
						}
					}, 1300);
					handler.postDelayed(new Runnable() {
						public void run() {
							sound.playShortResource(R.raw.puk);
						}
					}, 1900);
					handler.postDelayed(new Runnable() {
						public void run() {
							sound.playShortResource(R.raw.puk);
						}
					}, 2300);
					// The fade on nic is the spin timer: its end reaches onAnimationEnd as
					// czasomiez, which pays the lines and re-enables the four buttons disabled
					// here, so no second spin can start meanwhile.
					nic.startAnimation(czasomiez);
					spin.setEnabled(false);
					lines.setEnabled(false);
					betButton.setEnabled(false);
					menu.setEnabled(false);
				} else {
					// Not enough credit: bet and lines drop to 1 so the smallest stake, 1 credit,
					// is shown. The bet label always shows the total stake bet × lines, not the
					// per-line bet.
					bet = 1;
					linijeczki = 1;
					final TextView becik = (TextView) findViewById(R.id.textViewBetValue);
					final TextView liness = (TextView) findViewById(R.id.textViewLinesValue);
					becik.setText(String.valueOf(bet * linijeczki));
					liness.setText(String.valueOf(linijeczki));
					sound.playShortResource(R.raw.ia);
				}
			}});
		// Cycles the number of played lines and also feeds the cheating sequence.
		lines.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v)
			{
				// A lines click advances cheating only from 3, 6, 9, 12 or 15 and otherwise resets
				// it to 1; together with the bet handler this makes 17 reachable only through bet,
				// bet, lines repeated five times and a final bet.
				if ((cheating == 3) || (cheating == 6) || (cheating == 9) || (cheating == 12) || (cheating == 15)) {
					cheating++;
				}
				else{
					cheating=1;
				}

				Log.v("lua", String.valueOf(cheating));
				final TextView liness=(TextView)findViewById(R.id.textViewLinesValue);
				final TextView becik=(TextView)findViewById(R.id.textViewBetValue);
				ImageView linka1=(ImageView) findViewById(R.id.imageViewLine1);
				ImageView linka2=(ImageView) findViewById(R.id.imageViewLine2);
				ImageView linka3=(ImageView) findViewById(R.id.imageViewLine3);
				ImageView linka4=(ImageView) findViewById(R.id.imageViewLine4);
				ImageView linka5=(ImageView) findViewById(R.id.imageViewLine5);
				// Lines step 1 → 3 → 5 → 1, each step up only when bet × new count fits into saldo
				// + wins. Example: bet 20, saldo 70, wins 0: 1 → 3 works (60), but 3 → 5 needs
				// 100, so it drops to 1. At one line an unaffordable step keeps one line and
				// flashes nothing.
				if(linijeczki==1)
				{
					if((bet*3)<=(saldo+wins))
					{linijeczki=3;
					linka1.startAnimation(znikaczek);
					linka2.startAnimation(znikaczek);
					linka3.startAnimation(znikaczek);}
				}
				else if(linijeczki==3)
				{
					if((bet*5)<=(saldo+wins))
					{linijeczki=5;
					linka1.startAnimation(znikaczek);
					linka2.startAnimation(znikaczek);
					linka3.startAnimation(znikaczek);
					linka4.startAnimation(znikaczek);
					linka5.startAnimation(znikaczek);
					}
					else{linijeczki=1;
						linka1.startAnimation(znikaczek);
					}
				}
				else if (linijeczki==5)
				{	linijeczki=1;
					linka1.startAnimation(znikaczek);
				}
				// Both labels are refreshed because the shown stake depends on the line count.
				liness.setText(String.valueOf(linijeczki));
				becik.setText(String.valueOf(bet * linijeczki));
			}
		});
		// Cycles the per-line bet and also feeds the cheating sequence.
		betButton.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v)
			{
				// A bet click advances cheating from 1, 2, 4, 5, 7, 8, 10, 11, 13, 14 or 16 and
				// jumps to 2 from any other value; from 1, two bet clicks reach 3, where only a
				// lines click continues.
				if ((cheating != 1) && (cheating != 2) && (cheating != 4) && (cheating != 5) && (cheating != 7) && (cheating != 8) && (cheating != 10) && (cheating != 11) && (cheating != 13) && (cheating != 14) && (cheating != 16)) {
					cheating=2;
				}
				else{
					cheating++;
				}
				Log.v("lua", String.valueOf(cheating));
				// Flashes the highlight over the bet button on each press.
				ImageView rozblysk = (ImageView) findViewById(R.id.imageViewRozblysk);
				rozblysk.setAnimation(szybcik);
				rozblysk.getAnimation().start();
				// The per-line bet steps 1 → 2 → 5 → 10 → 20 → 50 → 1; a step up needs linijeczki
				// × new bet to fit into saldo + wins, and a failed step drops to 1 (at 1 it stays
				// at 1). Example: three lines, saldo 40: 5 → 10 needs 30 and works, 10 → 20 needs
				// 60, so bet becomes 1.
				if(bet==1)
				{
					if((linijeczki*2)<=(saldo+wins))
					{bet=2;}
				}
				else if (bet==2)
				{
					if((linijeczki*5)<=(saldo+wins))
					{bet=5;}
					else{bet=1;}
				}
				else if (bet==5)
				{
					if((linijeczki*10)<=(saldo+wins))
					{bet=10;}
					else{bet=1;}
				}
				else if (bet==10)
				{
					if((linijeczki*20)<=(saldo+wins))
					{bet=20;}
					else{bet=1;}
				}
				else if (bet==10)
				{
					if((linijeczki*20)<=(saldo+wins))
					{bet=20;}
					else{bet=1;}
				}
				else if (bet==10)
				{
					if((linijeczki*20)<=(saldo+wins))
					{bet=20;}
					else{bet=1;}
				}
				else if (bet==20)
				{
					if((linijeczki*50)<=(saldo+wins))
					{bet=50;}
					else{bet=1;}
				}
				else if (bet==20)
				{
					if((linijeczki*50)<=(saldo+wins))
					{bet=50;}
					else{bet=1;}
				}
				else if (bet==50)
				{
					// 50 wraps to 1 regardless of funds.
					bet=1;
				}

				TextView becik=(TextView)findViewById(R.id.textViewBetValue);
				becik.setText(String.valueOf(bet*linijeczki));
			}
		});

		// Opens the prize table: game controls and the double-up button are disabled while it
		// shows, and the values are filled in when wjazd ends.
		menu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				tabela_nagrod_opened = 1;
				ImageView bgmenu = (ImageView) findViewById(R.id.imageViewBgMenu);

				spin.setEnabled(false);
				lines.setEnabled(false);
				betButton.setEnabled(false);
				menu.setEnabled(false);
				double_up2.setEnabled(false);
				powrot.setEnabled(true);
				powrot.setVisibility(ImageView.VISIBLE);
				bgmenu.setVisibility(ImageView.VISIBLE);
				bgmenu.clearAnimation();
				bgmenu.setAnimation(wjazd);
				bgmenu.getAnimation().start();
			}
		});

		// Closes the prize table, undoing what the open handler and the end of wjazd did; the back
		// key runs the same steps through tabela_nagrod_opened.
		powrot.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				tabela_nagrod_opened = 0;
				ImageView bgmenu = (ImageView) findViewById(R.id.imageViewBgMenu);
				final ImageView f1 = (ImageView) findViewById(R.id.imageViewF1);
				final ImageView f2 = (ImageView) findViewById(R.id.imageViewF2);
				final ImageView f3 = (ImageView) findViewById(R.id.imageViewF3);
				final ImageView f4 = (ImageView) findViewById(R.id.imageViewF4);
				final ImageView f5 = (ImageView) findViewById(R.id.imageViewF5);
				final ImageView f6 = (ImageView) findViewById(R.id.imageViewF6);
				final ImageView bg1 = (ImageView) findViewById(R.id.imageViewBgF1);
				final ImageView bg2 = (ImageView) findViewById(R.id.imageViewBgF2);
				final ImageView bg3 = (ImageView) findViewById(R.id.imageViewBgF3);
				final ImageView bg4 = (ImageView) findViewById(R.id.imageViewBgF4);
				final ImageView bg5 = (ImageView) findViewById(R.id.imageViewBgF5);
				final ImageView bg6 = (ImageView) findViewById(R.id.imageViewBgF6);
				final TextView textF1 = (TextView) findViewById(R.id.textViewF1);
				final TextView textF2 = (TextView) findViewById(R.id.textViewF2);
				final TextView textF3 = (TextView) findViewById(R.id.textViewF3);
				final TextView textF4 = (TextView) findViewById(R.id.textViewF4);
				final TextView textF5 = (TextView) findViewById(R.id.textViewF5);
				final TextView textF6 = (TextView) findViewById(R.id.textViewF6);

				f1.setVisibility(ImageView.INVISIBLE);
				f2.setVisibility(ImageView.INVISIBLE);
				f3.setVisibility(ImageView.INVISIBLE);
				f4.setVisibility(ImageView.INVISIBLE);
				f5.setVisibility(ImageView.INVISIBLE);
				f6.setVisibility(ImageView.INVISIBLE);
				bg1.setVisibility(ImageView.INVISIBLE);
				bg2.setVisibility(ImageView.INVISIBLE);
				bg3.setVisibility(ImageView.INVISIBLE);
				bg4.setVisibility(ImageView.INVISIBLE);
				bg5.setVisibility(ImageView.INVISIBLE);
				bg6.setVisibility(ImageView.INVISIBLE);
				textF1.setText(null);
				textF2.setText(null);
				textF3.setText(null);
				textF4.setText(null);
				textF5.setText(null);
				textF6.setText(null);
				spin.setEnabled(true);
				lines.setEnabled(true);
				betButton.setEnabled(true);
				menu.setEnabled(true);
				// The double-up button is re-enabled even when it is hidden; its visibility still
				// follows whether a win is on offer.
				double_up2.setEnabled(true);
				powrot.setEnabled(false);
				powrot.setVisibility(ImageView.INVISIBLE);
				bgmenu.setVisibility(ImageView.INVISIBLE);
				bgmenu.clearAnimation();
				bgmenu.setAnimation(zjazd);
				bgmenu.getAnimation().start();
			}
		});

		// Starts a new game from the game-over screen. wins is left alone because game over only
		// appears with wins at 0; clearing some_menu_opened lets the MENU key and the exit-time
		// save work again.
		nowagra.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				podbijanie_opened=0;
				some_menu_opened=0;
				ImageView gameover=(ImageView)findViewById(R.id.imageViewGameOverBg);
				final TextView sald=(TextView)findViewById(R.id.textViewSaldo);
				final TextView becik=(TextView)findViewById(R.id.textViewBetValue);
				final TextView liness=(TextView)findViewById(R.id.textViewLinesValue);
				spin.setEnabled(true);
				lines.setEnabled(true);
				betButton.setEnabled(true);
				menu.setEnabled(true);
				nowagra.setEnabled(false);
				nowagra.setVisibility(ImageView.INVISIBLE);
				saldo=1000;
				// highest restarts at the new balance because the previous game's best was saved
				// when game over appeared.
				highest=saldo;
				bet=1;
				linijeczki=1;
				sald.setText(String.valueOf(saldo));
				becik.setText(String.valueOf(bet*linijeczki));
				liness.setText(String.valueOf(linijeczki));
				gameover.setVisibility(ImageView.INVISIBLE);
				gameover.clearAnimation();
				gameover.setAnimation(zjazd2);
				gameover.getAnimation().start();
			}
		});

		// Opens the double-up panel and locks the game controls; the ladder and the black, red and
		// pass buttons appear only when wjazd3 ends.
		double_up2.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v)
			{
				podbijanie_opened=1;
				final ImageView double_up1 = (ImageView) findViewById(R.id.imageViewDoubleUp1);
				final ImageView double_up2 = (ImageView) findViewById(R.id.imageViewDoubleUp2);
				final ImageView bgdouble = (ImageView) findViewById(R.id.imageViewBgDouble);
				final ImageView double_bg1 = (ImageView) findViewById(R.id.imageViewDouble_bg1);
				final ImageView double_bg2 = (ImageView) findViewById(R.id.imageViewDouble_bg2);
				final ImageView double_bg3 = (ImageView) findViewById(R.id.imageViewDouble_bg3);
				final ImageView double_bg4 = (ImageView) findViewById(R.id.imageViewDouble_bg4);
				final ImageView double_bg5 = (ImageView) findViewById(R.id.imageViewDouble_bg5);
				final ImageView double_bg6 = (ImageView) findViewById(R.id.imageViewDouble_bg6);
				final ImageView double_black = (ImageView) findViewById(R.id.imageViewDoubleBlack);
				final ImageView double_red = (ImageView) findViewById(R.id.imageViewDoubleRed);
				final ImageView double_pass = (ImageView) findViewById(R.id.imageViewDoublePass);
				double_up1.setVisibility(ImageView.INVISIBLE);
				double_up2.setVisibility(ImageView.INVISIBLE);
				double_up2.clearAnimation();
				double_up2.setEnabled(false);
				spin.setEnabled(false);
				lines.setEnabled(false);
				betButton.setEnabled(false);
				menu.setEnabled(false);
				bgdouble.setVisibility(ImageView.VISIBLE);
				bgdouble.setAnimation(wjazd3);
				bgdouble.getAnimation().start();
			}
		});

		// Leaves the double-up with the current wins kept as a pending win; it joins the balance
		// on the next spin.
		double_pass.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				podbijanie_opened=0;
				sound.playShortResource(R.raw.klucze2);
				ImageView bgdouble = (ImageView) findViewById(R.id.imageViewBgDouble);
				final ImageView double_bg1 = (ImageView) findViewById(R.id.imageViewDouble_bg1);
				final ImageView double_bg2 = (ImageView) findViewById(R.id.imageViewDouble_bg2);
				final ImageView double_bg3 = (ImageView) findViewById(R.id.imageViewDouble_bg3);
				final ImageView double_bg4 = (ImageView) findViewById(R.id.imageViewDouble_bg4);
				final ImageView double_bg5 = (ImageView) findViewById(R.id.imageViewDouble_bg5);
				final ImageView double_bg6 = (ImageView) findViewById(R.id.imageViewDouble_bg6);
				final ImageView double_black = (ImageView) findViewById(R.id.imageViewDoubleBlack);
				final ImageView double_red = (ImageView) findViewById(R.id.imageViewDoubleRed);
				final ImageView double_pass = (ImageView) findViewById(R.id.imageViewDoublePass);

				final ImageView double_bor2 = (ImageView) findViewById(R.id.imageViewDouble_BoR2);
				final ImageView double_bor3 = (ImageView) findViewById(R.id.imageViewDouble_BoR3);
				final ImageView double_bor4 = (ImageView) findViewById(R.id.imageViewDouble_BoR4);
				final ImageView double_bor5 = (ImageView) findViewById(R.id.imageViewDouble_BoR5);
				final ImageView double_bor6 = (ImageView) findViewById(R.id.imageViewDouble_BoR6);
				final ImageView double_rob2 = (ImageView) findViewById(R.id.imageViewDouble_RoB2);
				final ImageView double_rob3 = (ImageView) findViewById(R.id.imageViewDouble_RoB3);
				final ImageView double_rob4 = (ImageView) findViewById(R.id.imageViewDouble_RoB4);
				final ImageView double_rob5 = (ImageView) findViewById(R.id.imageViewDouble_RoB5);
				final ImageView double_rob6 = (ImageView) findViewById(R.id.imageViewDouble_RoB6);

				final TextView double1 = (TextView) findViewById(R.id.textViewDouble1);
				final TextView double2 = (TextView) findViewById(R.id.textViewDouble2);
				final TextView double3 = (TextView) findViewById(R.id.textViewDouble3);
				final TextView double4 = (TextView) findViewById(R.id.textViewDouble4);
				final TextView double5 = (TextView) findViewById(R.id.textViewDouble5);
				final TextView double6 = (TextView) findViewById(R.id.textViewDouble6);

				final TextView win = (TextView) findViewById(R.id.textViewWin);

				double_bg1.setVisibility(ImageView.INVISIBLE);
				double_bg2.setVisibility(ImageView.INVISIBLE);
				double_bg3.setVisibility(ImageView.INVISIBLE);
				double_bg4.setVisibility(ImageView.INVISIBLE);
				double_bg5.setVisibility(ImageView.INVISIBLE);
				double_bg6.setVisibility(ImageView.INVISIBLE);
				double_black.setVisibility(ImageView.INVISIBLE);
				double_red.setVisibility(ImageView.INVISIBLE);
				double_pass.setVisibility(ImageView.INVISIBLE);
				double_black.setEnabled(false);
				double_red.setEnabled(false);
				double_pass.setEnabled(false);

				double1.setText(null);
				double2.setText(null);
				double3.setText(null);
				double4.setText(null);
				double5.setText(null);
				double6.setText(null);
				double_bor2.setVisibility(ImageView.INVISIBLE);
				double_bor3.setVisibility(ImageView.INVISIBLE);
				double_bor4.setVisibility(ImageView.INVISIBLE);
				double_bor5.setVisibility(ImageView.INVISIBLE);
				double_bor6.setVisibility(ImageView.INVISIBLE);
				double_rob2.setVisibility(ImageView.INVISIBLE);
				double_rob3.setVisibility(ImageView.INVISIBLE);
				double_rob4.setVisibility(ImageView.INVISIBLE);
				double_rob5.setVisibility(ImageView.INVISIBLE);
				double_rob6.setVisibility(ImageView.INVISIBLE);
				double_rob2.clearAnimation();
				double_rob3.clearAnimation();
				double_rob4.clearAnimation();
				double_rob5.clearAnimation();
				double_rob6.clearAnimation();
				// Resetting the counter makes the next round start again at the bottom of the
				// ladder.
				licznik_doubla = 0;

				win.setText(String.valueOf(wins));
				spin.setEnabled(true);
				lines.setEnabled(true);
				betButton.setEnabled(true);
				menu.setEnabled(true);
				bgdouble.setVisibility(ImageView.INVISIBLE);
				bgdouble.setAnimation(zjazd3);
				bgdouble.getAnimation().start();
			}
		});

		// Guess black. The outcome comes only from the roll below; the red handler uses the same
		// roll and rules.
		double_black.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v)
			{
				ImageView bgdouble=(ImageView)findViewById(R.id.imageViewBgDouble);
				final ImageView double_bg1=(ImageView) findViewById(R.id.imageViewDouble_bg1);
				final ImageView double_bg2=(ImageView) findViewById(R.id.imageViewDouble_bg2);
				final ImageView double_bg3=(ImageView) findViewById(R.id.imageViewDouble_bg3);
				final ImageView double_bg4=(ImageView) findViewById(R.id.imageViewDouble_bg4);
				final ImageView double_bg5=(ImageView) findViewById(R.id.imageViewDouble_bg5);
				final ImageView double_bg6=(ImageView) findViewById(R.id.imageViewDouble_bg6);
				final ImageView double_black=(ImageView) findViewById(R.id.imageViewDoubleBlack);
				final ImageView double_red=(ImageView) findViewById(R.id.imageViewDoubleRed);
				final ImageView double_pass=(ImageView) findViewById(R.id.imageViewDoublePass);

				final ImageView double_bor2=(ImageView) findViewById(R.id.imageViewDouble_BoR2);
				final ImageView double_bor3=(ImageView) findViewById(R.id.imageViewDouble_BoR3);
				final ImageView double_bor4=(ImageView) findViewById(R.id.imageViewDouble_BoR4);
				final ImageView double_bor5=(ImageView) findViewById(R.id.imageViewDouble_BoR5);
				final ImageView double_bor6=(ImageView) findViewById(R.id.imageViewDouble_BoR6);
				final ImageView double_rob2=(ImageView) findViewById(R.id.imageViewDouble_RoB2);
				final ImageView double_rob3=(ImageView) findViewById(R.id.imageViewDouble_RoB3);
				final ImageView double_rob4=(ImageView) findViewById(R.id.imageViewDouble_RoB4);
				final ImageView double_rob5=(ImageView) findViewById(R.id.imageViewDouble_RoB5);
				final ImageView double_rob6=(ImageView) findViewById(R.id.imageViewDouble_RoB6);

				final TextView double1=(TextView)findViewById(R.id.textViewDouble1);
				final TextView double2=(TextView)findViewById(R.id.textViewDouble2);
				final TextView double3=(TextView)findViewById(R.id.textViewDouble3);
				final TextView double4=(TextView)findViewById(R.id.textViewDouble4);
				final TextView double5=(TextView)findViewById(R.id.textViewDouble5);
				final TextView double6=(TextView)findViewById(R.id.textViewDouble6);

				final TextView win=(TextView)findViewById(R.id.textViewWin);

				// los_doubla is 1 or 2 with equal chance, and 1 counts as a correct guess.
				los_doubla=r.nextInt(2)+1;
				koniec_doubla=false;
				if (los_doubla==1)
				{licznik_doubla++;
					if(licznik_doubla==1)
					{
						sound.playShortResource(R.raw.gwizd1);
						double_rob2.clearAnimation();
						// The finished step is marked with black_or_red on its BoR view, recording
						// a black guess; the red handler shows the RoB view instead.
						double_bor2.setBackgroundResource(R.drawable.black_or_red);
						double_bg2.setBackgroundResource(R.drawable.bg_doubles_green);
						double_rob3.setAnimation(black_red_blink);
						double_rob3.getAnimation().start();
						double_bor3.setVisibility(ImageView.VISIBLE);
						wins=wins*2;

					}
					if(licznik_doubla==2)
					{
						sound.playShortResource(R.raw.gwizd1);
						double_rob3.clearAnimation();
						double_bor3.setBackgroundResource(R.drawable.black_or_red);
						double_bg3.setBackgroundResource(R.drawable.bg_doubles_green);
						double_rob4.setAnimation(black_red_blink);
						double_rob4.getAnimation().start();
						double_bor4.setVisibility(ImageView.VISIBLE);
						wins=wins*2;
					}
					if(licznik_doubla==3)
					{
						sound.playShortResource(R.raw.gwizd1);
						double_rob4.clearAnimation();
						double_bor4.setBackgroundResource(R.drawable.black_or_red);
						double_bg4.setBackgroundResource(R.drawable.bg_doubles_green);
						double_rob5.setAnimation(black_red_blink);
						double_rob5.getAnimation().start();
						double_bor5.setVisibility(ImageView.VISIBLE);
						wins=wins*2;
					}
					if(licznik_doubla==4)
					{
						sound.playShortResource(R.raw.gwizd1);
						double_rob5.clearAnimation();
						double_bor5.setBackgroundResource(R.drawable.black_or_red);
						double_bg5.setBackgroundResource(R.drawable.bg_doubles_green);
						double_rob6.setAnimation(black_red_blink);
						double_rob6.getAnimation().start();
						double_bor6.setVisibility(ImageView.VISIBLE);
						wins=wins*2;
					}
					// A fifth correct guess reaches the top of the ladder (32 × the start) and
					// ends the round with the win kept.
					if(licznik_doubla==5)
					{
						sound.playShortResource(R.raw.klucze2);
						double_rob6.clearAnimation();
						double_bor6.setBackgroundResource(R.drawable.black_or_red);
						wins=wins*2;
						koniec_doubla=true;
					}

				}
				else
				{
					// A wrong guess wipes the pending win and ends the round.
					sound.playShortResource(R.raw.gwizd5);
					wins=0;
					koniec_doubla=true;
				}
				// End of round: re-enable the game, check for game over, then tear the panel down;
				// a won round ends with wins above 0, so only a loss can lead to game over here.
				if(koniec_doubla) {
					podbijanie_opened=0;
					spin.setEnabled(true);
					lines.setEnabled(true);
					betButton.setEnabled(true);
					menu.setEnabled(true);
					// With balance and pending win both 0 nothing can be staked, so the highest
					// balance is saved and Play Again is shown; some_menu_opened = 1 blocks the
					// MENU key and makes back skip a second save.
					if((saldo==0)&(wins==0))
					{
						ImageView gameover=(ImageView)findViewById(R.id.imageViewGameOverBg);
						ImageView nowagra=(ImageView)findViewById(R.id.imageViewPlayAgain);
						spin.setEnabled(false);
						lines.setEnabled(false);
						betButton.setEnabled(false);
						menu.setEnabled(false);
						nowagra.setEnabled(true);
						nowagra.setVisibility(ImageView.VISIBLE);
						some_menu_opened=1;
						zapisz_wynik(highest);
						gameover.setVisibility(ImageView.VISIBLE);
						gameover.clearAnimation();
						gameover.setAnimation(wjazd2);
						gameover.getAnimation().start();
					}
					// Teardown mirrors the pass button so the next round finds the panel in its
					// initial hidden state.
					licznik_doubla=0;
					double_bg1.setVisibility(ImageView.INVISIBLE);
					double_bg2.setVisibility(ImageView.INVISIBLE);
					double_bg3.setVisibility(ImageView.INVISIBLE);
					double_bg4.setVisibility(ImageView.INVISIBLE);
					double_bg5.setVisibility(ImageView.INVISIBLE);
					double_bg6.setVisibility(ImageView.INVISIBLE);
					double_black.setVisibility(ImageView.INVISIBLE);
					double_red.setVisibility(ImageView.INVISIBLE);
					double_pass.setVisibility(ImageView.INVISIBLE);
					double_black.setEnabled(false);
					double_red.setEnabled(false);
					double_pass.setEnabled(false);

					double1.setText(null);
					double2.setText(null);
					double3.setText(null);
					double4.setText(null);
					double5.setText(null);
					double6.setText(null);
					double_bor2.setVisibility(ImageView.INVISIBLE);
					double_bor3.setVisibility(ImageView.INVISIBLE);
					double_bor4.setVisibility(ImageView.INVISIBLE);
					double_bor5.setVisibility(ImageView.INVISIBLE);
					double_bor6.setVisibility(ImageView.INVISIBLE);
					double_rob2.setVisibility(ImageView.INVISIBLE);
					double_rob3.setVisibility(ImageView.INVISIBLE);
					double_rob4.setVisibility(ImageView.INVISIBLE);
					double_rob5.setVisibility(ImageView.INVISIBLE);
					double_rob6.setVisibility(ImageView.INVISIBLE);
					double_rob2.clearAnimation();
					double_rob3.clearAnimation();
					double_rob4.clearAnimation();
					double_rob5.clearAnimation();
					double_rob6.clearAnimation();
					win.setText(String.valueOf(wins));
					bgdouble.setVisibility(ImageView.INVISIBLE);
					bgdouble.setAnimation(zjazd3);
					bgdouble.getAnimation().start();
				}
			}
		});
		// Guess red. Same round logic as the black handler, except each finished step is shown
		// through its RoB view; keep the two handlers in step when changing the ladder.
		double_red.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v)
			{
				ImageView bgdouble=(ImageView)findViewById(R.id.imageViewBgDouble);
				final ImageView double_bg1=(ImageView) findViewById(R.id.imageViewDouble_bg1);
				final ImageView double_bg2=(ImageView) findViewById(R.id.imageViewDouble_bg2);
				final ImageView double_bg3=(ImageView) findViewById(R.id.imageViewDouble_bg3);
				final ImageView double_bg4=(ImageView) findViewById(R.id.imageViewDouble_bg4);
				final ImageView double_bg5=(ImageView) findViewById(R.id.imageViewDouble_bg5);
				final ImageView double_bg6=(ImageView) findViewById(R.id.imageViewDouble_bg6);
				final ImageView double_black=(ImageView) findViewById(R.id.imageViewDoubleBlack);
				final ImageView double_red=(ImageView) findViewById(R.id.imageViewDoubleRed);
				final ImageView double_pass=(ImageView) findViewById(R.id.imageViewDoublePass);

				final ImageView double_bor2=(ImageView) findViewById(R.id.imageViewDouble_BoR2);
				final ImageView double_bor3=(ImageView) findViewById(R.id.imageViewDouble_BoR3);
				final ImageView double_bor4=(ImageView) findViewById(R.id.imageViewDouble_BoR4);
				final ImageView double_bor5=(ImageView) findViewById(R.id.imageViewDouble_BoR5);
				final ImageView double_bor6=(ImageView) findViewById(R.id.imageViewDouble_BoR6);
				final ImageView double_rob2=(ImageView) findViewById(R.id.imageViewDouble_RoB2);
				final ImageView double_rob3=(ImageView) findViewById(R.id.imageViewDouble_RoB3);
				final ImageView double_rob4=(ImageView) findViewById(R.id.imageViewDouble_RoB4);
				final ImageView double_rob5=(ImageView) findViewById(R.id.imageViewDouble_RoB5);
				final ImageView double_rob6=(ImageView) findViewById(R.id.imageViewDouble_RoB6);

				final TextView double1=(TextView)findViewById(R.id.textViewDouble1);
				final TextView double2=(TextView)findViewById(R.id.textViewDouble2);
				final TextView double3=(TextView)findViewById(R.id.textViewDouble3);
				final TextView double4=(TextView)findViewById(R.id.textViewDouble4);
				final TextView double5=(TextView)findViewById(R.id.textViewDouble5);
				final TextView double6=(TextView)findViewById(R.id.textViewDouble6);

				final TextView win=(TextView)findViewById(R.id.textViewWin);

				los_doubla=r.nextInt(2)+1;
				koniec_doubla=false;
				if (los_doubla==1)
				{licznik_doubla++;
					if(licznik_doubla==1)
					{
						sound.playShortResource(R.raw.gwizd1);
						double_rob2.clearAnimation();
						// Showing the RoB view of the finished step records a red guess there.
						double_rob2.setVisibility(ImageView.VISIBLE);
						double_bg2.setBackgroundResource(R.drawable.bg_doubles_green);
						double_rob3.setAnimation(black_red_blink);
						double_rob3.getAnimation().start();
						double_bor3.setVisibility(ImageView.VISIBLE);
						wins=wins*2;

					}
					if(licznik_doubla==2)
					{
						sound.playShortResource(R.raw.gwizd1);
						double_rob3.clearAnimation();
						double_rob3.setVisibility(ImageView.VISIBLE);
						double_bg3.setBackgroundResource(R.drawable.bg_doubles_green);
						double_rob4.setAnimation(black_red_blink);
						double_rob4.getAnimation().start();
						double_bor4.setVisibility(ImageView.VISIBLE);
						wins=wins*2;
					}
					if(licznik_doubla==3)
					{
						sound.playShortResource(R.raw.gwizd1);
						double_rob4.clearAnimation();
						double_rob4.setVisibility(ImageView.VISIBLE);
						double_bg4.setBackgroundResource(R.drawable.bg_doubles_green);
						double_rob5.setAnimation(black_red_blink);
						double_rob5.getAnimation().start();
						double_bor5.setVisibility(ImageView.VISIBLE);
						wins=wins*2;
					}
					if(licznik_doubla==4)
					{
						sound.playShortResource(R.raw.gwizd1);
						double_rob5.clearAnimation();
						double_rob5.setVisibility(ImageView.VISIBLE);
						double_bg5.setBackgroundResource(R.drawable.bg_doubles_green);
						double_rob6.setAnimation(black_red_blink);
						double_rob6.getAnimation().start();
						double_bor6.setVisibility(ImageView.VISIBLE);
						wins=wins*2;
					}
					if(licznik_doubla==5)
					{
						sound.playShortResource(R.raw.klucze2);
						double_rob6.clearAnimation();
						// The top step is drawn with red_or_black, where the black handler uses
						// black_or_red.
						double_bor6.setBackgroundResource(R.drawable.red_or_black);
						wins=wins*2;
						koniec_doubla=true;
					}

				}
				else
				{
					sound.playShortResource(R.raw.gwizd5);
					wins=0;
					koniec_doubla=true;
				}
				if(koniec_doubla) {
					podbijanie_opened=0;
					spin.setEnabled(true);
					lines.setEnabled(true);
					betButton.setEnabled(true);
					menu.setEnabled(true);
					if((saldo==0)&(wins==0))
					{
						ImageView gameover=(ImageView)findViewById(R.id.imageViewGameOverBg);
						ImageView nowagra=(ImageView)findViewById(R.id.imageViewPlayAgain);
						spin.setEnabled(false);
						lines.setEnabled(false);
						betButton.setEnabled(false);
						menu.setEnabled(false);
						nowagra.setEnabled(true);
						nowagra.setVisibility(ImageView.VISIBLE);
						zapisz_wynik(highest);
						some_menu_opened=1;
						gameover.setVisibility(ImageView.VISIBLE);
						gameover.clearAnimation();
						gameover.setAnimation(wjazd2);
						gameover.getAnimation().start();
					}
					licznik_doubla=0;
					double_bg1.setVisibility(ImageView.INVISIBLE);
					double_bg2.setVisibility(ImageView.INVISIBLE);
					double_bg3.setVisibility(ImageView.INVISIBLE);
					double_bg4.setVisibility(ImageView.INVISIBLE);
					double_bg5.setVisibility(ImageView.INVISIBLE);
					double_bg6.setVisibility(ImageView.INVISIBLE);
					double_black.setVisibility(ImageView.INVISIBLE);
					double_red.setVisibility(ImageView.INVISIBLE);
					double_pass.setVisibility(ImageView.INVISIBLE);
					double_black.setEnabled(false);
					double_red.setEnabled(false);
					double_pass.setEnabled(false);

					double1.setText(null);
					double2.setText(null);
					double3.setText(null);
					double4.setText(null);
					double5.setText(null);
					double6.setText(null);
					double_bor2.setVisibility(ImageView.INVISIBLE);
					double_bor3.setVisibility(ImageView.INVISIBLE);
					double_bor4.setVisibility(ImageView.INVISIBLE);
					double_bor5.setVisibility(ImageView.INVISIBLE);
					double_bor6.setVisibility(ImageView.INVISIBLE);
					double_rob2.setVisibility(ImageView.INVISIBLE);
					double_rob3.setVisibility(ImageView.INVISIBLE);
					double_rob4.setVisibility(ImageView.INVISIBLE);
					double_rob5.setVisibility(ImageView.INVISIBLE);
					double_rob6.setVisibility(ImageView.INVISIBLE);
					double_rob2.clearAnimation();
					double_rob3.clearAnimation();
					double_rob4.clearAnimation();
					double_rob5.clearAnimation();
					double_rob6.clearAnimation();

					win.setText(String.valueOf(wins));
					bgdouble.setVisibility(ImageView.INVISIBLE);
					bgdouble.setAnimation(zjazd3);
					bgdouble.getAnimation().start();
				}
			}
		});

		// Opened from the main menu: the menu slides out and the shared imageViewBgMenu panel
		// slides in with score_wjazd, whose end loads and shows the table. Game controls stay
		// disabled, having been disabled when the menu opened, until score_powrot.
		score.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				score_opened = 1;
				ImageView main_menu = (ImageView) findViewById(R.id.imageViewMainMenu);
				ImageView score = (ImageView) findViewById(R.id.imageViewScore);
				ImageView set_name = (ImageView) findViewById(R.id.imageViewSetName);
				ImageView telko = (ImageView) findViewById(R.id.imageViewBgMenu);
				ImageView score_powrot = (ImageView) findViewById(R.id.imageViewPowrot2);
				score.setEnabled(false);
				set_name.setEnabled(false);
				score_powrot.setEnabled(true);
				score.setVisibility(ImageView.INVISIBLE);
				set_name.setVisibility(ImageView.INVISIBLE);
				score_powrot.setVisibility(ImageView.VISIBLE);
				// The menu is closed here, so the back key acts on score_opened instead.
				menu_opened = 0;
				main_menu.setVisibility(ImageView.INVISIBLE);
				main_menu.setAnimation(menu_zjazd);
				main_menu.getAnimation().start();
				telko.setVisibility(ImageView.VISIBLE);
				telko.setAnimation(score_wjazd);
				telko.getAnimation().start();
			}
		});

		// Closes the score board and hands control straight back to the game rather than to the
		// main menu.
		score_powrot.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				score_opened = 0;
				ImageView telko = (ImageView) findViewById(R.id.imageViewBgMenu);
				ImageView score_powrot = (ImageView) findViewById(R.id.imageViewPowrot2);
				score_powrot.setVisibility(ImageView.INVISIBLE);
				score_powrot.setEnabled(false);
				spin.setEnabled(true);
				lines.setEnabled(true);
				betButton.setEnabled(true);
				menu.setEnabled(true);
				double_up2.setEnabled(true);
				score_bg1.setVisibility(ImageView.INVISIBLE);
				score_bg2.setVisibility(ImageView.INVISIBLE);
				score_bg3.setVisibility(ImageView.INVISIBLE);
				score_bg4.setVisibility(ImageView.INVISIBLE);
				score_bg5.setVisibility(ImageView.INVISIBLE);
				score_bg6.setVisibility(ImageView.INVISIBLE);
				score_bg7.setVisibility(ImageView.INVISIBLE);
				score_bg8.setVisibility(ImageView.INVISIBLE);
				score_text1.setText(null);
				score_text2.setText(null);
				score_text3.setText(null);
				score_text4.setText(null);
				score_text5.setText(null);
				score_text6.setText(null);
				score_text7.setText(null);
				score_text8.setText(null);
				telko.setVisibility(ImageView.INVISIBLE);
				telko.setAnimation(score_zjazd);
				telko.getAnimation().start();
			}
		});

		// Name entry from the start screen. It leaves the start screen, and closing the name
		// screen with either button enables the game controls, so this is a second way into the
		// game besides Play.
		set_name2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				set_name_opened = 1;
				// Clearing start_menu_opened here lets the MENU key work once the name screen
				// closes.
				start_menu_opened=0;
				ImageView telko = (ImageView) findViewById(R.id.imageViewSetNameBg);
				ImageView set_name_powrot = (ImageView) findViewById(R.id.imageViewSetNamePowrot);
				logo.setVisibility(ImageView.INVISIBLE);
				play.setEnabled(false);
				set_name2.setEnabled(false);
				set_name_powrot.setEnabled(true);
				play.setVisibility(ImageView.INVISIBLE);
				set_name2.setVisibility(ImageView.INVISIBLE);
				set_name_powrot.setVisibility(ImageView.VISIBLE);
				bgdouble.setVisibility(ImageView.INVISIBLE);
				bgdouble.setAnimation(zjazd3);
				bgdouble.getAnimation().start();
				telko.setVisibility(ImageView.VISIBLE);
				telko.setAnimation(set_name_wjazd);
				telko.getAnimation().start();
			}
		});

		// Name entry from the main menu: the menu slides out and the name panel slides in; the
		// editor appears when set_name_wjazd ends.
		set_name.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				set_name_opened = 1;
				ImageView main_menu = (ImageView) findViewById(R.id.imageViewMainMenu);
				ImageView score = (ImageView) findViewById(R.id.imageViewScore);
				ImageView set_name = (ImageView) findViewById(R.id.imageViewSetName);
				ImageView telko = (ImageView) findViewById(R.id.imageViewSetNameBg);
				ImageView set_name_powrot = (ImageView) findViewById(R.id.imageViewSetNamePowrot);
				score.setEnabled(false);
				set_name.setEnabled(false);
				set_name_powrot.setEnabled(true);
				score.setVisibility(ImageView.INVISIBLE);
				set_name.setVisibility(ImageView.INVISIBLE);
				set_name_powrot.setVisibility(ImageView.VISIBLE);
				menu_opened = 0;
				main_menu.setVisibility(ImageView.INVISIBLE);
				main_menu.setAnimation(menu_zjazd);
				main_menu.getAnimation().start();
				telko.setVisibility(ImageView.VISIBLE);
				telko.setAnimation(set_name_wjazd);
				telko.getAnimation().start();
			}
		});

		// Cancels name entry: hides the keyboard and the panel and returns to the game without
		// storing the edited text.
		set_name_powrot.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v){
				// The keyboard is hidden first, while edit_name still holds the window token it
				// was opened for.
				InputMethodManager inputManager = (InputMethodManager) MainActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.hideSoftInputFromWindow(edit_name.getWindowToken(), inputManager.HIDE_NOT_ALWAYS);
				set_name_opened = 0;
				ImageView telko = (ImageView) findViewById(R.id.imageViewSetNameBg);
				ImageView set_name_powrot = (ImageView) findViewById(R.id.imageViewSetNamePowrot);
				set_name_informacja_bg.setVisibility(ImageView.INVISIBLE);
				set_the_name.setVisibility(ImageView.INVISIBLE);
				set_name_powrot.setVisibility(ImageView.INVISIBLE);
				edit_name.setVisibility(EditText.INVISIBLE);
				set_the_name.setEnabled(false);
				set_name_powrot.setEnabled(false);
				edit_name.setEnabled(false);
				set_name_informacja.setText(null);
				spin.setEnabled(true);
				lines.setEnabled(true);
				betButton.setEnabled(true);
				menu.setEnabled(true);
				double_up2.setEnabled(true);
				telko.setVisibility(ImageView.INVISIBLE);
				telko.setAnimation(set_name_zjazd);
				telko.getAnimation().start();
			}
		});

		// Stores the entered name. It goes into nick at once, so a later game over or exit saves
		// scores under it.
		set_the_name.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v){
				InputMethodManager inputManager = (InputMethodManager) MainActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.hideSoftInputFromWindow(edit_name.getWindowToken(), inputManager.HIDE_NOT_ALWAYS);
				nick=edit_name.getText().toString();
				// An empty field falls back to PLAYER, and that value is stored too.
				if (nick.length()==0){
					nick="PLAYER";
					Toast.makeText(getApplicationContext(), "Name cannot be empty", Toast.LENGTH_SHORT).show();
				}
				else{
					Toast.makeText(getApplicationContext(), "Name has been changet to: "+nick, Toast.LENGTH_SHORT).show();
				}
				// Persists the name so pobierz_nick returns it next time the name screen or the
				// exit path loads it.
				ustaw_nick(nick);
				set_name_opened = 0;
				ImageView telko = (ImageView) findViewById(R.id.imageViewSetNameBg);
				ImageView set_name_powrot = (ImageView) findViewById(R.id.imageViewSetNamePowrot);
				set_name_informacja_bg.setVisibility(ImageView.INVISIBLE);
				set_the_name.setVisibility(ImageView.INVISIBLE);
				set_name_powrot.setVisibility(ImageView.INVISIBLE);
				edit_name.setVisibility(EditText.INVISIBLE);
				set_the_name.setEnabled(false);
				set_name_powrot.setEnabled(false);
				edit_name.setEnabled(false);
				set_name_informacja.setText(null);
				spin.setEnabled(true);
				lines.setEnabled(true);
				betButton.setEnabled(true);
				menu.setEnabled(true);
				double_up2.setEnabled(true);
				telko.setVisibility(ImageView.INVISIBLE);
				telko.setAnimation(set_name_zjazd);
				telko.getAnimation().start();
			}
		});

	}

	/**
	 * Single end callback for every loaded animation: each branch compares the finished animation
	 * by reference and runs the follow-up for its panel or timer. The rest, such as zjazd2,
	 * zjazd3, szybcik, znikaczek, blinking, the menu slides and the slide-outs, end with nothing
	 * further.
	 */
	public void onAnimationEnd(Animation animation)
	{
		ImageView spin=(ImageView)findViewById(R.id.imageViewSpin);
		ImageView lines=(ImageView)findViewById(R.id.imageViewLines);
		ImageView betButton=(ImageView)findViewById(R.id.imageViewBet);
		ImageView menu=(ImageView)findViewById(R.id.imageViewUstawiacz);

		final TextView win=(TextView)findViewById(R.id.textViewWin);
		final TextView sald=(TextView)findViewById(R.id.textViewSaldo);
		final ImageView linka1=(ImageView)findViewById(R.id.imageViewLine1);
		ImageView linka2=(ImageView)findViewById(R.id.imageViewLine2);
		ImageView linka3=(ImageView)findViewById(R.id.imageViewLine3);
		ImageView linka4=(ImageView)findViewById(R.id.imageViewLine4);
		ImageView linka5=(ImageView)findViewById(R.id.imageViewLine5);

		final ImageView f1 = (ImageView) findViewById(R.id.imageViewF1);
		final ImageView f2=(ImageView)findViewById(R.id.imageViewF2);
		final ImageView f3=(ImageView)findViewById(R.id.imageViewF3);
		final ImageView f4=(ImageView)findViewById(R.id.imageViewF4);
		final ImageView f5=(ImageView)findViewById(R.id.imageViewF5);
		final ImageView f6=(ImageView)findViewById(R.id.imageViewF6);
		final ImageView bg1=(ImageView)findViewById(R.id.imageViewBgF1);
		final ImageView bg2=(ImageView)findViewById(R.id.imageViewBgF2);
		final ImageView bg3=(ImageView)findViewById(R.id.imageViewBgF3);
		final ImageView bg4=(ImageView)findViewById(R.id.imageViewBgF4);
		final ImageView bg5=(ImageView)findViewById(R.id.imageViewBgF5);
		final ImageView bg6=(ImageView)findViewById(R.id.imageViewBgF6);
		final TextView textF1 = (TextView) findViewById(R.id.textViewF1);
		final TextView textF2=(TextView)findViewById(R.id.textViewF2);
		final TextView textF3=(TextView)findViewById(R.id.textViewF3);
		final TextView textF4=(TextView)findViewById(R.id.textViewF4);
		final TextView textF5=(TextView)findViewById(R.id.textViewF5);
		final TextView textF6=(TextView)findViewById(R.id.textViewF6);

		final ImageView double_up1=(ImageView)findViewById(R.id.imageViewDoubleUp1);
		final ImageView double_up2=(ImageView)findViewById(R.id.imageViewDoubleUp2);

		final ImageView double_bg1=(ImageView)findViewById(R.id.imageViewDouble_bg1);
		final ImageView double_bg2=(ImageView)findViewById(R.id.imageViewDouble_bg2);
		final ImageView double_bg3=(ImageView)findViewById(R.id.imageViewDouble_bg3);
		final ImageView double_bg4=(ImageView)findViewById(R.id.imageViewDouble_bg4);
		final ImageView double_bg5=(ImageView)findViewById(R.id.imageViewDouble_bg5);
		final ImageView double_bg6=(ImageView)findViewById(R.id.imageViewDouble_bg6);
		final ImageView double_black=(ImageView)findViewById(R.id.imageViewDoubleBlack);
		final ImageView double_red=(ImageView)findViewById(R.id.imageViewDoubleRed);
		final ImageView double_pass=(ImageView)findViewById(R.id.imageViewDoublePass);

		final ImageView score_bg1=(ImageView)findViewById(R.id.imageViewScore1);
		final ImageView score_bg2=(ImageView)findViewById(R.id.imageViewScore2);
		final ImageView score_bg3=(ImageView)findViewById(R.id.imageViewScore3);
		final ImageView score_bg4=(ImageView)findViewById(R.id.imageViewScore4);
		final ImageView score_bg5=(ImageView)findViewById(R.id.imageViewScore5);
		final ImageView score_bg6=(ImageView)findViewById(R.id.imageViewScore6);
		final ImageView score_bg7=(ImageView)findViewById(R.id.imageViewScore7);
		final ImageView score_bg8=(ImageView)findViewById(R.id.imageViewScore8);
		final TextView score_text1=(TextView)findViewById(R.id.textViewScore1);
		final TextView score_text2=(TextView)findViewById(R.id.textViewScore2);
		final TextView score_text3=(TextView)findViewById(R.id.textViewScore3);
		final TextView score_text4=(TextView)findViewById(R.id.textViewScore4);
		final TextView score_text5=(TextView)findViewById(R.id.textViewScore5);
		final TextView score_text6=(TextView)findViewById(R.id.textViewScore6);
		final TextView score_text7=(TextView)findViewById(R.id.textViewScore7);
		final TextView score_text8=(TextView)findViewById(R.id.textViewScore8);

		ImageView bgmenu = (ImageView) findViewById(R.id.imageViewBgMenu);

		if (animation==czasomiez) {
			spin.setEnabled(true);
			lines.setEnabled(true);
			betButton.setEnabled(true);
			menu.setEnabled(true);
			// Starting from 0 is correct because the spin handler already moved the previous
			// pending win into saldo.
			wins=0;
			if(linijeczki==1)
			{
				if(tabwygr[1][1]==1){
					linka1.setVisibility(ImageView.VISIBLE);
					wins+=stawki[tabwygr[1][2]];
				}
			}
			else if (linijeczki==3)
			{
				if(tabwygr[1][1]==1){
					linka1.setVisibility(ImageView.VISIBLE);
					wins+=stawki[tabwygr[1][2]];
				}
				if(tabwygr[2][1]==1){
					linka2.setVisibility(ImageView.VISIBLE);
					wins+=stawki[tabwygr[2][2]];
				}
				if(tabwygr[3][1]==1){
					linka3.setVisibility(ImageView.VISIBLE);
					wins+=stawki[tabwygr[3][2]];
				}
			}
			else
			{
				if(tabwygr[1][1]==1){
					linka1.setVisibility(ImageView.VISIBLE);
					wins+=stawki[tabwygr[1][2]];
				}
				if(tabwygr[2][1]==1){
					linka2.setVisibility(ImageView.VISIBLE);
					wins+=stawki[tabwygr[2][2]];
				}
				if(tabwygr[3][1]==1){
					linka3.setVisibility(ImageView.VISIBLE);
					wins+=stawki[tabwygr[3][2]];
				}
				if(tabwygr[4][1]==1){
					linka4.setVisibility(ImageView.VISIBLE);
					wins+=stawki[tabwygr[4][2]];
				}
				if(tabwygr[5][1]==1){
					linka5.setVisibility(ImageView.VISIBLE);
					wins+=stawki[tabwygr[5][2]];
				}
			}
			// Line payouts are per unit of bet, so the sum is scaled by the per-line bet once
			// here.
			wins=wins*bet;
			win.setText(String.valueOf(wins));

			// Any win offers the double-up; the win stays pending in wins until the next spin or
			// the double-up settles it.
			if(wins>0)
			{
				double_up1.setVisibility(ImageView.VISIBLE);
				double_up2.setVisibility(ImageView.VISIBLE);
				double_up2.setEnabled(true);
				double_up2.setAnimation(blinking);
				double_up2.getAnimation().start();
			}

			// Balance 0 with no win means even the smallest stake of 1 cannot be paid, so the game
			// ends and highest is saved.
			if((saldo==0)&(wins==0)){
				ImageView gameover=(ImageView)findViewById(R.id.imageViewGameOverBg);
				ImageView nowagra=(ImageView)findViewById(R.id.imageViewPlayAgain);
				spin.setEnabled(false);
				lines.setEnabled(false);
				betButton.setEnabled(false);
				menu.setEnabled(false);
				nowagra.setEnabled(true);
				nowagra.setVisibility(ImageView.VISIBLE);
				zapisz_wynik(highest);
				some_menu_opened=1;
				gameover.setVisibility(ImageView.VISIBLE);
				gameover.clearAnimation();
				gameover.setAnimation(wjazd2);
				gameover.getAnimation().start();
			}
		}
		// Fills the prize table after the panel has slid in, so the values do not show during the
		// slide.
		if (animation==wjazd) {
			bgmenu.clearAnimation();
			f1.setVisibility(ImageView.VISIBLE);
			f2.setVisibility(ImageView.VISIBLE);
			f3.setVisibility(ImageView.VISIBLE);
			f4.setVisibility(ImageView.VISIBLE);
			f5.setVisibility(ImageView.VISIBLE);
			f6.setVisibility(ImageView.VISIBLE);
			bg1.setVisibility(ImageView.VISIBLE);
			bg2.setVisibility(ImageView.VISIBLE);
			bg3.setVisibility(ImageView.VISIBLE);
			bg4.setVisibility(ImageView.VISIBLE);
			bg5.setVisibility(ImageView.VISIBLE);
			bg6.setVisibility(ImageView.VISIBLE);
			// Values are per line at the current bet, e.g. bet 5 shows 25, 50, 75, 150, 250 and
			// 500.
			textF1.setText(String.valueOf(bet*stawki[1]));
			textF2.setText(String.valueOf(bet*stawki[2]));
			textF3.setText(String.valueOf(bet*stawki[3]));
			textF4.setText(String.valueOf(bet*stawki[4]));
			textF5.setText(String.valueOf(bet*stawki[5]));
			textF6.setText(String.valueOf(bet*stawki[6]));
		}

		// Clearing the finished animation lets the next open start a fresh slide on the same view.
		if (animation==zjazd) {
			bgmenu.clearAnimation();
		}

		// Builds the double-up ladder once the panel has slid in and enables the three buttons
		// only now, so no guess can be made during the slide.
		if (animation==wjazd3) {
			final TextView double1=(TextView)findViewById(R.id.textViewDouble1);
			final TextView double2=(TextView)findViewById(R.id.textViewDouble2);
			final TextView double3=(TextView)findViewById(R.id.textViewDouble3);
			final TextView double4=(TextView)findViewById(R.id.textViewDouble4);
			final TextView double5=(TextView)findViewById(R.id.textViewDouble5);
			final TextView double6=(TextView)findViewById(R.id.textViewDouble6);

			final ImageView double_bor2=(ImageView)findViewById(R.id.imageViewDouble_BoR2);
			final ImageView double_rob2=(ImageView)findViewById(R.id.imageViewDouble_RoB2);


			double_bg1.setVisibility(ImageView.VISIBLE);
			double_bg2.setVisibility(ImageView.VISIBLE);
			double_bg3.setVisibility(ImageView.VISIBLE);
			double_bg4.setVisibility(ImageView.VISIBLE);
			double_bg5.setVisibility(ImageView.VISIBLE);
			double_bg6.setVisibility(ImageView.VISIBLE);
			double_bg1.setBackgroundResource(R.drawable.bg_doubles_green);
			double_bg2.setBackgroundResource(R.drawable.bg_doubles_white);
			double_bg3.setBackgroundResource(R.drawable.bg_doubles_white);
			double_bg4.setBackgroundResource(R.drawable.bg_doubles_white);
			double_bg5.setBackgroundResource(R.drawable.bg_doubles_white);
			double_bg6.setBackgroundResource(R.drawable.bg_doubles_white);
			double_black.setVisibility(ImageView.VISIBLE);
			double_red.setVisibility(ImageView.VISIBLE);
			double_pass.setVisibility(ImageView.VISIBLE);
			double_black.setEnabled(true);
			double_red.setEnabled(true);
			double_pass.setEnabled(true);
			// Step 1 (green) is the current win and the five white steps above show it doubled up
			// to × 32, e.g. 15 gives 15, 30, 60, 120, 240 and 480.
			double1.setText(String.valueOf(wins));
			double2.setText(String.valueOf(wins*2));
			double3.setText(String.valueOf(wins*4));
			double4.setText(String.valueOf(wins*8));
			double5.setText(String.valueOf(wins*16));
			double6.setText(String.valueOf(wins*32));
			// The marker starts blinking on step 2, the step a first correct guess reaches.
			double_bor2.setVisibility(ImageView.VISIBLE);
			double_rob2.setAnimation(black_red_blink);
			double_rob2.getAnimation().start();
		}
		// The back-press window has run out, so the next back press starts counting again from 1.
		if(animation==wylacz) {
			wylacznik=0;
		}
		// Fills the score board once its panel has slid in: rows of Info are read in query order
		// into highscores from index 1, and ranks 1 to 6 plus the current game's highest are
		// shown; score_text7 is left empty.
		if (animation==score_wjazd)
		{
			score_bg1.setVisibility(ImageView.VISIBLE);
			score_bg2.setVisibility(ImageView.VISIBLE);
			score_bg3.setVisibility(ImageView.VISIBLE);
			score_bg4.setVisibility(ImageView.VISIBLE);
			score_bg5.setVisibility(ImageView.VISIBLE);
			score_bg6.setVisibility(ImageView.VISIBLE);
			score_bg7.setVisibility(ImageView.VISIBLE);
			score_bg8.setVisibility(ImageView.VISIBLE);
			score_bg1.setBackgroundResource(R.drawable.bg_doubles_green);
			score_bg2.setBackgroundResource(R.drawable.bg_doubles_red);
			score_bg3.setBackgroundResource(R.drawable.bg_doubles_red);
			score_bg4.setBackgroundResource(R.drawable.bg_doubles_white);
			score_bg5.setBackgroundResource(R.drawable.bg_doubles_white);
			score_bg6.setBackgroundResource(R.drawable.bg_doubles_white);
			score_bg8.setBackgroundResource(R.drawable.bg_doubles_red);
			// The database is opened and closed around each read, as in the other storage methods,
			// so no handle outlives the call.
			SQLiteDatabase baza = null;
			try{
				baza=this.openOrCreateDatabase("wyniki", MODE_PRIVATE, null);
				// Creating the table here lets the board open before any game over has saved a
				// score; Idik is the rank 1..10 that zapisz_wynik writes back by.
				baza.execSQL("CREATE TABLE IF NOT EXISTS Info(Nick VARCHAR,  Punkty INT, Idik INT)");
				Cursor cursor=baza.rawQuery("SELECT * FROM Info",null);
				if(cursor.moveToFirst())
				{
					i=0;
					do {
						i++;
						highscores[i] = cursor.getInt(cursor.getColumnIndex("Punkty"));
						highscores_nick[i] = cursor.getString(cursor.getColumnIndex("Nick"));
						// zapisz_wynik can store the text null when a name slot was null, because
						// String.valueOf turns a null reference into that text; it is shown as
						// PLAYER.
						if("null".equals(highscores_nick[i]))
						{
							highscores_nick[i]="PLAYER";
						}
					} while (cursor.moveToNext());
				}
				cursor.close();
			}
			finally{
				baza.close();
			}
			// Each line shows rank, name, a tab and the score.
			score_text1.setText("#1 " + highscores_nick[1] + "\t " + highscores[1]);
			score_text2.setText("#2 " + highscores_nick[2] + "\t " + highscores[2]);
			score_text3.setText("#3 " + highscores_nick[3] + "\t " + highscores[3]);
			score_text4.setText("#4 " + highscores_nick[4] + "\t " + highscores[4]);
			score_text5.setText("#5 " + highscores_nick[5] + "\t " + highscores[5]);
			score_text6.setText("#6 " + highscores_nick[6] + "\t " + highscores[6]);
			// highest is the best balance of the game in progress, not a stored value.
			score_text8.setText("CURRENT GAME "+highest);
		}
		// Prepares the name editor after its panel has slid in.
		if(animation==set_name_wjazd)
		{
			// The stored name is loaded into nick before the editor opens, so both the field and
			// the welcome text show it.
			nick=pobierz_nick();
			final ImageView set_name_informacja_bg=(ImageView)findViewById(R.id.imageViewSetNameInformacja);
			final ImageView set_the_name=(ImageView)findViewById(R.id.imageViewSetTheName);
			final ImageView set_name_powrot=(ImageView)findViewById(R.id.imageViewSetNamePowrot);
			final TextView set_name_informacja=(TextView)findViewById(R.id.textViewSetNameInformacja);
			final EditText edit_name=(EditText)findViewById(R.id.editName);

			set_name_informacja_bg.setBackgroundResource(R.drawable.bg_doubles_white);
			set_name_informacja_bg.setVisibility(ImageView.VISIBLE);
			set_the_name.setVisibility(ImageView.VISIBLE);
			set_name_powrot.setVisibility(ImageView.VISIBLE);
			edit_name.setVisibility(EditText.VISIBLE);
			set_the_name.setEnabled(true);
			set_name_powrot.setEnabled(true);
			edit_name.setEnabled(true);
			edit_name.setText(nick);
			set_name_informacja.setText("WELCOME "+nick+"\nEnter Your name:");
		}

	}

	/**
	 * Returns the Nick of the first row of Info_nick, creating the table on first use, or PLAYER
	 * when no row exists yet.
	 */
	public String pobierz_nick(){
		String niczek="PLAYER";
		SQLiteDatabase baza = null;
		try {
			baza = this.openOrCreateDatabase("wyniki", MODE_PRIVATE, null);
			// Creating the table first lets the select below succeed on a fresh database.
			baza.execSQL("CREATE TABLE IF NOT EXISTS Info_nick(Nick VARCHAR, Id INT)");
			Cursor cursor = baza.rawQuery("SELECT * FROM Info_nick", null);
			if (cursor.moveToFirst()) {
				// Only the first row is read; ustaw_nick inserts a row only when none exists, so
				// the shown code keeps a single one.
				niczek = cursor.getString(cursor.getColumnIndex("Nick"));
			}
			cursor.close();
		} finally {
			baza.close();
		}
		return niczek;
	}

	/**
	 * Stores the player name in Info_nick, passed as a bind argument rather than pasted into the
	 * SQL.
	 */
	public void ustaw_nick(String niczek)
	{
		SQLiteDatabase baza = null;
		try {
			baza = this.openOrCreateDatabase("wyniki", MODE_PRIVATE, null);
			baza.execSQL("CREATE TABLE IF NOT EXISTS Info_nick(Nick VARCHAR, Id INT)");
			Cursor cursor = baza.rawQuery("SELECT * FROM Info_nick", null);
			// If any row exists, the rows with Id 666 are updated; otherwise one row is inserted
			// with that Id, so both paths use the same key.
			if (cursor.moveToFirst()) {
				baza.execSQL("UPDATE Info_nick  SET Nick=? WHERE Id='666';", new Object[]{String.valueOf(niczek)});
			}
			else{
				baza.execSQL("INSERT INTO Info_nick  Values(?,'666');", new Object[]{String.valueOf(niczek)});
			}
			cursor.close();
		} finally {
			baza.close();
		}
	}

	/**
	 * Merges one score into the ten-entry table in Info: reads the rows, seeds ten rows (PLAYER,
	 * 0, Idik 1..10) when the table is empty, inserts wynik with the current nick above the first
	 * entry it beats, shifts the rest down one rank dropping the old tenth, then writes all ten
	 * ranks back by Idik.
	 */
	public void zapisz_wynik(int wynik)
	{
		SQLiteDatabase baza = null;
		try{
			baza=this.openOrCreateDatabase("wyniki", MODE_PRIVATE, null);
			baza.execSQL("CREATE TABLE IF NOT EXISTS Info(Nick VARCHAR,  Punkty INT, Idik INT)");
			Cursor cursor=baza.rawQuery("SELECT * FROM Info",null);
			// Rows are read in query order into indices 1 and up, overwriting what the arrays held
			// before.
			if(cursor.moveToFirst())
			{
			  i=0;
			  do {
				  i++;
				  highscores[i] = cursor.getInt(cursor.getColumnIndex("Punkty"));
				  highscores_nick[i]=cursor.getString(cursor.getColumnIndex("Nick"));
			  } while (cursor.moveToNext());
			}
			else{
				// After seeding, the arrays are not reloaded, so the merge below works on whatever
				// highscores already holds in memory, which in a fresh activity is zeros and null
				// names.
				for (i=1;i<=10;i++)
				{
					baza.execSQL("INSERT INTO Info  Values('"+"PLAYER"+"','"+0+"', '"+i+"');");}
			}
			cursor.close();
			// Example: stored 500, 300, 200, 0 … and wynik 250: index 3 is the first lower entry,
			// 250 goes there and 200 moves to 4. Ties do not displace, because the test is
			// strictly lower, so a second 300 lands below the first.
			for (i=1;i<=10;i++)
			{
					if (highscores[i]<wynik)
					{
						Log.v("baza",String.valueOf(i));
						pomocniczek=highscores[i];
						pomocniczka=highscores_nick[i];
						highscores[i]=wynik;
						highscores_nick[i]=nick;

						// Carries the displaced entry down one slot at a time; whatever is pushed
						// out of slot 10 is dropped.
						for(j=i+1;j<11;j++)
						{
							pomocniczek2=highscores[j];
							pomocniczka2=highscores_nick[j];
							highscores[j]=pomocniczek;
							highscores_nick[j]=pomocniczka;
							pomocniczek=pomocniczek2;
							pomocniczka=pomocniczka2;
						}
						// Setting i to 11 ends the outer loop after the single insertion.
						i=11;
					}
			}
			// All ten ranks are rewritten, since an insertion can move every entry below it.
			for (i=1;i<=10;i++)
			{
				// The name goes in as a bind argument; String.valueOf turns a null name into the
				// text null, which the score board maps back to PLAYER.
				baza.execSQL("UPDATE Info  SET Nick=?, Punkty='"+highscores[i]+"' WHERE Idik='"+i+"';", new Object[]{String.valueOf(highscores_nick[i])});
			}
		}
		finally{
			baza.close();
		}
	}

	/**
	 * Back closes the topmost open overlay first, checked in the order main menu, score board,
	 * prize table, name screen; otherwise the first press warns and a second press before wylacz
	 * ends closes the activity. The double-up panel, game-over screen and start screen have no
	 * branch here, so back there goes to the exit steps.
	 */
	@Override
	public void onBackPressed()
	{
		final ImageView main_menu=(ImageView)findViewById(R.id.imageViewMainMenu);
		final ImageView lines=(ImageView)findViewById(R.id.imageViewLines);
		final ImageView betButton=(ImageView)findViewById(R.id.imageViewBet);
		final ImageView spin=(ImageView)findViewById(R.id.imageViewSpin);
		final ImageView menu=(ImageView)findViewById(R.id.imageViewUstawiacz);
		final ImageView double_up2 =(ImageView)findViewById(R.id.imageViewDoubleUp2);
		final ImageView score=(ImageView) findViewById(R.id.imageViewScore);
		final ImageView set_name=(ImageView)findViewById(R.id.imageViewSetName);
		// wylacznik counts presses; each overlay branch resets it to 0 so closing a panel never
		// counts toward leaving, and the end of wylacz resets it too.
		wylacznik++;
		// Closes the main menu the same way the second MENU key press does, including resetting
		// menu_opened.
		if (menu_opened==1)
		{
			spin.setEnabled(true);
			lines.setEnabled(true);
			betButton.setEnabled(true);
			menu.setEnabled(true);
			double_up2.setEnabled(true);
			score.setVisibility(ImageView.INVISIBLE);
			set_name.setVisibility(ImageView.INVISIBLE);
			score.setEnabled(false);
			set_name.setEnabled(false);
			main_menu.setVisibility(ImageView.INVISIBLE);
			main_menu.setAnimation(menu_zjazd);
			main_menu.getAnimation().start();
			menu_opened=0;
			wylacznik=0;
			return;
		}
		else if(score_opened==1)
		{
			score_opened=0;
			wylacznik=0;
			ImageView telko = (ImageView) findViewById(R.id.imageViewBgMenu);
			ImageView score_powrot = (ImageView) findViewById(R.id.imageViewPowrot2);
			final ImageView score_bg1=(ImageView)findViewById(R.id.imageViewScore1);
			final ImageView score_bg2=(ImageView)findViewById(R.id.imageViewScore2);
			final ImageView score_bg3=(ImageView)findViewById(R.id.imageViewScore3);
			final ImageView score_bg4=(ImageView)findViewById(R.id.imageViewScore4);
			final ImageView score_bg5=(ImageView)findViewById(R.id.imageViewScore5);
			final ImageView score_bg6=(ImageView)findViewById(R.id.imageViewScore6);
			final ImageView score_bg7=(ImageView)findViewById(R.id.imageViewScore7);
			final ImageView score_bg8=(ImageView)findViewById(R.id.imageViewScore8);
			final TextView score_text1=(TextView)findViewById(R.id.textViewScore1);
			final TextView score_text2=(TextView)findViewById(R.id.textViewScore2);
			final TextView score_text3=(TextView)findViewById(R.id.textViewScore3);
			final TextView score_text4=(TextView)findViewById(R.id.textViewScore4);
			final TextView score_text5=(TextView)findViewById(R.id.textViewScore5);
			final TextView score_text6=(TextView)findViewById(R.id.textViewScore6);
			final TextView score_text7=(TextView)findViewById(R.id.textViewScore7);
			final TextView score_text8=(TextView)findViewById(R.id.textViewScore8);

			score_powrot.setVisibility(ImageView.INVISIBLE);
			score_powrot.setEnabled(false);
			spin.setEnabled(true);
			lines.setEnabled(true);
			betButton.setEnabled(true);
			menu.setEnabled(true);
			double_up2.setEnabled(true);
			score_bg1.setVisibility(ImageView.INVISIBLE);
			score_bg2.setVisibility(ImageView.INVISIBLE);
			score_bg3.setVisibility(ImageView.INVISIBLE);
			score_bg4.setVisibility(ImageView.INVISIBLE);
			score_bg5.setVisibility(ImageView.INVISIBLE);
			score_bg6.setVisibility(ImageView.INVISIBLE);
			score_bg7.setVisibility(ImageView.INVISIBLE);
			score_bg8.setVisibility(ImageView.INVISIBLE);
			score_text1.setText(null);
			score_text2.setText(null);
			score_text3.setText(null);
			score_text4.setText(null);
			score_text5.setText(null);
			score_text6.setText(null);
			score_text7.setText(null);
			score_text8.setText(null);
			telko.setVisibility(ImageView.INVISIBLE);
			telko.setAnimation(score_zjazd);
			telko.getAnimation().start();
		}
		else if(tabela_nagrod_opened==1)
		{
			tabela_nagrod_opened=0;
			wylacznik=0;
			ImageView bgmenu = (ImageView) findViewById(R.id.imageViewBgMenu);
			final ImageView f1 = (ImageView) findViewById(R.id.imageViewF1);
			final ImageView f2 = (ImageView) findViewById(R.id.imageViewF2);
			final ImageView f3 = (ImageView) findViewById(R.id.imageViewF3);
			final ImageView f4 = (ImageView) findViewById(R.id.imageViewF4);
			final ImageView f5 = (ImageView) findViewById(R.id.imageViewF5);
			final ImageView f6 = (ImageView) findViewById(R.id.imageViewF6);
			final ImageView bg1 = (ImageView) findViewById(R.id.imageViewBgF1);
			final ImageView bg2 = (ImageView) findViewById(R.id.imageViewBgF2);
			final ImageView bg3 = (ImageView) findViewById(R.id.imageViewBgF3);
			final ImageView bg4 = (ImageView) findViewById(R.id.imageViewBgF4);
			final ImageView bg5 = (ImageView) findViewById(R.id.imageViewBgF5);
			final ImageView bg6 = (ImageView) findViewById(R.id.imageViewBgF6);
			final TextView textF1 = (TextView) findViewById(R.id.textViewF1);
			final TextView textF2 = (TextView) findViewById(R.id.textViewF2);
			final TextView textF3 = (TextView) findViewById(R.id.textViewF3);
			final TextView textF4 = (TextView) findViewById(R.id.textViewF4);
			final TextView textF5 = (TextView) findViewById(R.id.textViewF5);
			final TextView textF6 = (TextView) findViewById(R.id.textViewF6);
			ImageView powrot=(ImageView)findViewById(R.id.imageViewPowrot);
			f1.setVisibility(ImageView.INVISIBLE);
			f2.setVisibility(ImageView.INVISIBLE);
			f3.setVisibility(ImageView.INVISIBLE);
			f4.setVisibility(ImageView.INVISIBLE);
			f5.setVisibility(ImageView.INVISIBLE);
			f6.setVisibility(ImageView.INVISIBLE);
			bg1.setVisibility(ImageView.INVISIBLE);
			bg2.setVisibility(ImageView.INVISIBLE);
			bg3.setVisibility(ImageView.INVISIBLE);
			bg4.setVisibility(ImageView.INVISIBLE);
			bg5.setVisibility(ImageView.INVISIBLE);
			bg6.setVisibility(ImageView.INVISIBLE);
			textF1.setText(null);
			textF2.setText(null);
			textF3.setText(null);
			textF4.setText(null);
			textF5.setText(null);
			textF6.setText(null);
			spin.setEnabled(true);
			lines.setEnabled(true);
			betButton.setEnabled(true);
			menu.setEnabled(true);
			double_up2.setEnabled(true);
			powrot.setEnabled(false);
			powrot.setVisibility(ImageView.INVISIBLE);
			bgmenu.setVisibility(ImageView.INVISIBLE);
			bgmenu.clearAnimation();
			bgmenu.setAnimation(zjazd);
			bgmenu.getAnimation().start();
		}
		else if(set_name_opened==1)
		{
			set_name_opened=0;
			wylacznik=0;
			final ImageView telko = (ImageView) findViewById(R.id.imageViewSetNameBg);
			final ImageView set_name_powrot = (ImageView) findViewById(R.id.imageViewSetNamePowrot);
			final ImageView set_name_informacja_bg=(ImageView)findViewById(R.id.imageViewSetNameInformacja);
			final ImageView set_the_name=(ImageView)findViewById(R.id.imageViewSetTheName);
			final TextView set_name_informacja=(TextView)findViewById(R.id.textViewSetNameInformacja);
			final EditText edit_name=(EditText)findViewById(R.id.editName);

			set_name_informacja_bg.setVisibility(ImageView.INVISIBLE);
			set_the_name.setVisibility(ImageView.INVISIBLE);
			set_name_powrot.setVisibility(ImageView.INVISIBLE);
			edit_name.setVisibility(EditText.INVISIBLE);
			set_the_name.setEnabled(false);
			set_name_powrot.setEnabled(false);
			edit_name.setEnabled(false);
			set_name_informacja.setText(null);
			spin.setEnabled(true);
			lines.setEnabled(true);
			betButton.setEnabled(true);
			menu.setEnabled(true);
			double_up2.setEnabled(true);
			telko.setVisibility(ImageView.INVISIBLE);
			telko.setAnimation(set_name_zjazd);
			telko.getAnimation().start();
		}
		else if(wylacznik==1)
		{
			ImageView nic=(ImageView)findViewById(R.id.imageViewNic2);
			Toast.makeText(getApplicationContext(),"To close tape BACK BUTTON again", Toast.LENGTH_SHORT).show();
			nic.startAnimation(wylacz);
			nic.getAnimation().start();
		}
		else {
			// The stored name is reloaded so the score is saved under it; the save is skipped
			// while the game-over screen is up, since game over already saved highest.
			nick=pobierz_nick();
			if(some_menu_opened==0)
				zapisz_wynik(highest);
			// Queued reel and win sounds are dropped and the sound player released before the
			// activity finishes.
			handler.removeCallbacksAndMessages(null);
			sound.release();
			super.onBackPressed();
		}
	}

	/**
	 * Handles only the MENU key and consumes it in every case; other keys go to the default
	 * handling.
	 */
	@Override
	public boolean onKeyDown(int keycode, KeyEvent e) {
		switch (keycode) {
			case KeyEvent.KEYCODE_MENU:
				final ImageView main_menu=(ImageView)findViewById(R.id.imageViewMainMenu);
				ImageView lines=(ImageView)findViewById(R.id.imageViewLines);
				ImageView betButton=(ImageView)findViewById(R.id.imageViewBet);
				ImageView spin=(ImageView)findViewById(R.id.imageViewSpin);
				ImageView menu=(ImageView)findViewById(R.id.imageViewUstawiacz);
				final ImageView double_up2 =(ImageView)findViewById(R.id.imageViewDoubleUp2);
				final ImageView score=(ImageView) findViewById(R.id.imageViewScore);
				final ImageView set_name=(ImageView)findViewById(R.id.imageViewSetName);
				// The main menu is toggled only when the double-up panel, the prize table, the score
				// screen, the game-over screen, the name screen and the start screen are all
				// closed; otherwise the MENU key is still consumed, because true is returned below.
				if ((podbijanie_opened==0)&(tabela_nagrod_opened==0)&(score_opened==0)&(some_menu_opened==0)&(set_name_opened==0)&(start_menu_opened==0)) {
					// menu_opened works as a toggle: the first press makes it 1 and opens the
					// menu, the next makes it 2, closes the menu and resets it to 0.
					menu_opened++;
					if(menu_opened==1) {
						spin.setEnabled(false);
						lines.setEnabled(false);
						betButton.setEnabled(false);
						menu.setEnabled(false);
						double_up2.setEnabled(false);
						score.setVisibility(ImageView.VISIBLE);
						set_name.setVisibility(ImageView.VISIBLE);
						score.setEnabled(true);
						set_name.setEnabled(true);
						main_menu.setVisibility(ImageView.VISIBLE);
						main_menu.setAnimation(menu_wjazd);
						main_menu.getAnimation().start();
					}
					else{
						spin.setEnabled(true);
						lines.setEnabled(true);
						betButton.setEnabled(true);
						menu.setEnabled(true);
						double_up2.setEnabled(true);
						score.setVisibility(ImageView.INVISIBLE);
						set_name.setVisibility(ImageView.INVISIBLE);
						score.setEnabled(false);
						set_name.setEnabled(false);
						main_menu.setVisibility(ImageView.INVISIBLE);
						main_menu.setAnimation(menu_zjazd);
						main_menu.getAnimation().start();
						menu_opened = 0;
					}
				}
				return true;
			default:
				return super.onKeyDown(keycode, e);
		}
	}

	/**
	 * Required by Animation.AnimationListener; no animation here needs repeat handling.
	 */
	public void onAnimationRepeat(Animation animation){}

	/**
	 * Makes the prize-table background visible as soon as its slide-in starts, so it does not pop
	 * in at the end.
	 */
	public void onAnimationStart(Animation animation)
	{
		ImageView bgmenu=(ImageView)findViewById(R.id.imageViewBgMenu);
		if (animation==wjazd) {
			bgmenu.setVisibility(ImageView.VISIBLE);
		}
	}
}
