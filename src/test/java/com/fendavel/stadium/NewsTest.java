package com.fendavel.stadium;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fendavel.stadium.activities.Home;
import com.fendavel.stadium.activities.NewsCategory;
import com.fendavel.stadium.activities.NewsDetail;
import com.fendavel.stadium.activities.NewsList;
import com.fendavel.stadium.activities.VideoCategory;
import com.fendavel.stadium.activities.VideoList;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

	private Home home;
	private ListView news;

	@Before
	public void startHome() throws Exception {
		home = Screens.launchHome().get();
		news = (ListView) home.findViewById(R.id.home_listview);
		// Home's list has to be laid out before tap can fetch a row with getChildAt.
		Screens.settle();
	}

	private static String title(Activity screen) {
		return ((TextView) screen.findViewById(R.id.actionbar_title)).getText().toString();
	}

	/** Opens the list screen and waits for its rows. */
	private static ListView list(Activity screen) {
		// The category, article list and video list screens all keep their list under the same id,
		// so one helper serves all of them.
		ListView list = (ListView) screen.findViewById(R.id.videoCategory_lvVideo);
		Screens.waitUntil(() -> list.getAdapter() != null);
		Screens.settle();
		return list;
	}

	/**
	 * The row number is passed both as the position and as the id of the click, and the returned
	 * intent is taken off the screen's queue.
	 */
	private static Intent tap(Activity screen, ListView list, int row) {
		list.performItemClick(list.getChildAt(row), row, row);
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void homeNewsRowOpensTheArticleAndVideoRowPlaysTheVideo() {
		// The extras carry the feed's raw values: the body as HTML, the date as "2012-06-08
		// 18:00:00 +0200" and the image link with an unescaped space.
		Intent article = tap(home, news, 1);
		assertEquals(NewsDetail.class.getName(), article.getComponent().getClassName());
		assertEquals("Poland and Greece open the tournament", article.getStringExtra("TITLE"));
		assertEquals("<p>The hosts <b>Poland</b> meet Greece in Warsaw tonight.</p>", article.getStringExtra("FULLBODY"));
		assertEquals("2012-06-08 18:00:00 +0200", article.getStringExtra("PUBDATE"));
		assertEquals("http://feeds.example/images/news 1.png", article.getStringExtra("IMAGELINK"));

		// On Home, row 2 is a video, so tapping it starts a player for the video file instead of
		// NewsDetail.
		Intent video = tap(home, news, 2);
		assertEquals(Intent.ACTION_VIEW, video.getAction());
		assertEquals("http://feeds.example/videos/rus-cze.mp4", video.getDataString());
		assertEquals("video/*", video.getType());
	}

	@Test
	public void headlineTapOpensThatHeadline() {
		// Gallery items are clicked the same way as list rows, and the headline's own title and
		// image link travel in the extras.
		Gallery headlines = (Gallery) home.findViewById(R.id.home_headlines);
		headlines.performItemClick(headlines.getChildAt(0), 0, 0);
		Intent article = shadowOf(home).getNextStartedActivity();
		assertEquals(NewsDetail.class.getName(), article.getComponent().getClassName());
		assertEquals("Spain start their defence", article.getStringExtra("TITLE"));
		assertEquals("http://feeds.example/images/headline1.png", article.getStringExtra("IMAGELINK"));
	}

	@Test
	public void articleShowsTitleDateBodyAndImage() {
		NewsDetail detail = Screens.open(NewsDetail.class, tap(home, news, 1)).get();
		assertEquals("Poland and Greece open the tournament", ((TextView) detail.findViewById(R.id.tvNewsDetail_Topic)).getText().toString());
		// The pubdate 18:00 at +0200 is expected as 16:00, the same instant at offset zero,
		// written in the short weekday and month form.
		assertEquals("Fri, 08 Jun 2012 16:00", ((TextView) detail.findViewById(R.id.tvNewsDetail_Pubdate)).getText().toString());
		CharSequence body = ((TextView) detail.findViewById(R.id.tvNewsDetail_fullbody)).getText();
		// The HTML is rendered, so the tags are gone; trim drops the blank lines the paragraph
		// leaves, and the single <b> becomes one StyleSpan.
		assertEquals("The hosts Poland meet Greece in Warsaw tonight.", body.toString().trim());
		assertEquals(1, ((Spanned) body).getSpans(0, body.length(), StyleSpan.class).length);
		ImageView image = (ImageView) detail.findViewById(R.id.imvNewsDetail);
		// The image is downloaded in the background, so the check waits for a bitmap to replace
		// the default drawable.
		Screens.waitUntil(() -> image.getDrawable() instanceof BitmapDrawable);
		assertEquals(160, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void articleWithoutImageLinkShowsTitleAndBodyAndKeepsTheDefaultImage() {
		// The TEAMNEWS list's second article is the one without an image link.
		NewsList articles = Screens.open(NewsList.class, new Intent(home, NewsList.class).putExtra("REFCODE", "TEAMNEWS")).get();
		NewsDetail detail = Screens.open(NewsDetail.class, tap(articles, list(articles), 1)).get();
		assertEquals("Spain train behind closed doors", ((TextView) detail.findViewById(R.id.tvNewsDetail_Topic)).getText().toString());
		assertEquals("Spain trained in Gniewino.", ((TextView) detail.findViewById(R.id.tvNewsDetail_fullbody)).getText().toString().trim());
		ImageView image = (ImageView) detail.findViewById(R.id.imvNewsDetail);
		// The drawable is taken before the loads end, so it can be compared with the drawable that
		// is still shown once the progress indicator is gone.
		Object placeholder = image.getDrawable();
		Screens.waitUntil(() -> detail.findViewById(R.id.actionbar_progress).getVisibility() == View.GONE);
		assertEquals(placeholder, image.getDrawable());
	}

	@Test
	public void newsCategoryListsItsArticlesWhichOpenTheArticle() {
		NewsCategory categories = Screens.open(NewsCategory.class, new Intent(home, NewsCategory.class)).get();
		assertEquals("News Categories", title(categories));
		ListView list = list(categories);
		// Each category row carries the code its list is loaded with, as REFCODE; row 0 sends
		// "REPORTS".
		assertEquals(Arrays.asList("Match Reports", "Team News"), Screens.rows(list, R.id.tvHeader));
		Intent category = tap(categories, list, 0);
		assertEquals("REPORTS", category.getStringExtra("REFCODE"));

		NewsList articles = Screens.open(NewsList.class, category).get();
		ListView rows = list(articles);
		assertEquals(Arrays.asList("Greece hold hosts Poland", "Czech Republic beaten in Wroclaw"), Screens.rows(rows, R.id.list_news_title));
		// The list shows the dates reformatted in the same form the article screen uses.
		assertEquals(Arrays.asList("Fri, 08 Jun 2012 20:10", "Fri, 08 Jun 2012 22:05"), Screens.rows(rows, R.id.list_news_date));
		ImageView image = (ImageView) rows.getChildAt(0).findViewById(R.id.list_news_icon);
		Screens.waitUntil(() -> image.getDrawable() instanceof BitmapDrawable);
		// The play icon is hidden on article rows; it belongs to video rows.
		assertEquals(View.INVISIBLE, rows.getChildAt(0).findViewById(R.id.list_news_PlayIcon).getVisibility());

		Intent article = tap(articles, rows, 1);
		assertEquals(NewsDetail.class.getName(), article.getComponent().getClassName());
		assertEquals("Czech Republic beaten in Wroclaw", article.getStringExtra("TITLE"));
		assertEquals("<p>Russia won 4-1.</p>", article.getStringExtra("FULLBODY"));
	}

	@Test
	public void videoCategoryListsItsVideosWhichPlay() {
		VideoCategory categories = Screens.open(VideoCategory.class, new Intent(home, VideoCategory.class)).get();
		ListView list = list(categories);
		assertEquals(Arrays.asList("Highlights", "Interviews"), Screens.rows(list, R.id.tvHeader));
		Intent category = tap(categories, list, 0);
		assertEquals(VideoList.class.getName(), category.getComponent().getClassName());

		VideoList videos = Screens.open(VideoList.class, category).get();
		assertEquals("Videos", title(videos));
		// The video list uses the same row layout as the article list, so the title, date and icon
		// ids are the same.
		ListView rows = list(videos);
		assertEquals(Arrays.asList("Poland 1-1 Greece", "Russia 4-1 Czech Republic"), Screens.rows(rows, R.id.list_news_title));
		assertEquals(Arrays.asList("Fri, 08 Jun 2012 21:00", "Fri, 08 Jun 2012 23:00"), Screens.rows(rows, R.id.list_news_date));
		ImageView thumbnail = (ImageView) rows.getChildAt(1).findViewById(R.id.list_news_icon);
		Screens.waitUntil(() -> thumbnail.getDrawable() instanceof BitmapDrawable);
		assertEquals(128, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth());

		// Row 1 plays the same video file that Home's video row opens.
		Intent play = tap(videos, rows, 1);
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals("http://feeds.example/videos/rus-cze.mp4", play.getDataString());
		assertEquals("video/*", play.getType());
	}

	@Test
	public void homeButtonReturnsToHome() throws Exception {
		// Both list screens need a REFCODE before they can load, and the article intent is the one
		// Home's row 1 starts, so NewsDetail gets its real extras.
		Intent[] screens = { new Intent(home, NewsCategory.class), new Intent(home, NewsList.class).putExtra("REFCODE", "REPORTS"),
				tap(home, news, 1), new Intent(home, VideoCategory.class), new Intent(home, VideoList.class).putExtra("REFCODE", "HIGHLIGHTS") };
		Screens.assertHomeButtonsReturnHome(screens);
	}
}
