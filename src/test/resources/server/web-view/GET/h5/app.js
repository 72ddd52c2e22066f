window.dynativecode.callWithTypeAndParameterAndExtraParameter('setTitle', '活动说明', null);
window.dynativecode.callWithTypeAndParameterAndExtraParameter('pageFinished', null, null);
