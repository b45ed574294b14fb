/*
 * Passes 5000 to BIMService and logs a debug line after each parent doBIMService run.
 */
package com.velberio.ncbi;

import com.velberio.core.BIMService;
import com.velberio.core.Log;

public class SearchService extends BIMService {

	public SearchService() {
		super(5000);
	}

	@Override
	protected void doBIMService() {
		super.doBIMService();
		Log.d("DDD: SearchService");
	}

}
