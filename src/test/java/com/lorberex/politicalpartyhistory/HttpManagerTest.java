/*
 * Checks HttpManager's answer cache against the StandIn server. A successful answer is stored
 * under its key and handed back as a success once the server is down, while a key never fetched
 * reports failure.
 */
package com.lorberex.politicalpartyhistory;

import static com.lorberex.politicalpartyhistory.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorberex.politicalpartyhistory.util.HttpManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {

	@Test
	public void successIsCachedAndServedWhenTheServerIsGone() throws Exception {
		String url = StandIn.start() + "/entranceservice/EntranceService?os=android";
		List<String> answers = new ArrayList<>();
		HttpManager httpManager = new HttpManager();
		httpManager.setOnHttpCallBackListener((key, success, result) -> answers.add(key + " " + success + " " + result));
		// Nothing is cached for the key before its first request.
		assertNull(httpManager.getCache(HttpManager.KEY_NEWSINDEX));

		httpManager.get(HttpManager.KEY_NEWSINDEX, url, false);
		waitFor(() -> answers.size() == 1);
		String cached = httpManager.getCache(HttpManager.KEY_NEWSINDEX);
		// The callback result equals getCache, so the cache holds the answer body itself.
		assertEquals(HttpManager.KEY_NEWSINDEX + " true " + cached, answers.get(0));

		// With the server down, the cached NEWSINDEX must still succeed while LIVELIST, never
		// fetched, fails.
		StandIn.stop();
		try {
			httpManager.get(HttpManager.KEY_NEWSINDEX, url, false);
			httpManager.get(HttpManager.KEY_LIVELIST, url, false);
			// Both answers come from background requests, so they can arrive in either order.
			waitFor(() -> answers.size() == 3);
		} finally {
			// Restarted in finally so later tests find the server on the same port.
			StandIn.start();
		}
		// Sorted so the asserts don't depend on arrival order: index 0 is the failure and index 2
		// the cached repeat.
		answers.sort(null);
		assertTrue(answers.get(0).startsWith(HttpManager.KEY_LIVELIST + " false "));
		assertEquals(HttpManager.KEY_NEWSINDEX + " true " + cached, answers.get(2));
	}
}
