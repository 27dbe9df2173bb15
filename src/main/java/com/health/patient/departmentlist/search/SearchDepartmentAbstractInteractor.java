/*
 * Base for the search interactors: the constructor builds one request helper from the context, and
 * each subclass sends its search through it.
 */
package com.health.patient.departmentlist.search;

import android.content.Context;

import com.seldavio.http.EvtarioHttpRequestUtil;

public abstract class SearchDepartmentAbstractInteractor implements SearchDepartmentContract.SearchDepartmentInteractor {

    protected final EvtarioHttpRequestUtil mRequest;

    public SearchDepartmentAbstractInteractor(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }
}
