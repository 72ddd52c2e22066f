package com.calnetor.irr.rrp_api.points

import androidx.lifecycle.MutableLiveData

import com.alibaba.android.arouter.facade.template.IProvider

import io.reactivex.Observable

interface IPointsService : IProvider {
    /**
     * Returns the task list as an Observable.
     */
    fun syncTaskListAndCache(): Observable<List<PointsTaskBean>>

    fun syncPointsInfoAndCache()

    fun obtainPointsInfo(): MutableLiveData<PointsInfoBean>

    /**
     * Emits the cached task with that id, or nothing when the list has none; taskId may itself be
     * null.
     */
    fun findTaskById(taskId: Long?): Observable<PointsTaskBean?>

    fun checkTaskNotComplete(taskId: Long?): Observable<Map<Boolean, PointsTaskBean>>

    fun setupShareTaskComplete(): Observable<TaskNotifyBean>

    fun setupTaskComplete(taskId: Long?, taskName: String?, extraData: Any?): Observable<TaskNotifyBean>
}
