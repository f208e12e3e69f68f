/*
 * Task manager tied to a BaseActivity that builds and owns one settings manager and one web
 * service manager through overridable factory methods.
 */
package com.soldarix.lib.tabs;

import com.soldarix.lib.task.TaskManager;
import com.soldarix.lib.webservice.WebServiceManager;

public class AppManager extends TaskManager {
	private SettingsManager settings;
    private WebServiceManager cache;

	public AppManager(BaseActivity activity) {
		super(activity);

        // The factories run from this constructor, before any subclass field initialisers, so an
        // override must not rely on its own class's fields.
        this.settings = createSettings();
        this.cache = createCache();
	}

	@Override
	protected void release() {
		if (this.settings != null) {
			this.settings.destroy();
		}
	}

	protected SettingsManager createSettings() {
		return new SettingsManager(this.context);
	}

    protected WebServiceManager createCache() {
        return new WebServiceManager(this.context);
    }


	public WebServiceManager getCache() {
        return cache;
    }


    public SettingsManager getSettings() {
        return settings;
    }
}
