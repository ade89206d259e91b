// Stand-in for the Tencent search SDK's BaseObject (the base of every answer).
package com.tencent.lbssearch.httpresponse;

public class BaseObject {
}
