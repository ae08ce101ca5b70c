/*
 * A tag-and-key message bus built on RxJava subjects and held in static maps, so every caller
 * shares one state. register looks up or creates a PublishSubject per tag and key. registerMsgBus
 * subscribes a CallBack to that subject and keeps the subscription in a CompositeDisposable per
 * tag. post pushes data to the subject whose key matches, and end, or post with end set, completes
 * it, which makes its observers drop out of the composite. unregisterMsgBus and
 * unregisterMsgBusAll end or dispose the subscriptions and remove the subjects from the map.
 */
package com.dortemex.android.lib.util.transfer;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class JKMsgBus {
    /**
     * 消息总线容器
     */
    private static final ConcurrentHashMap<Object, ConcurrentHashMap<Object, Subject>> subjectMapper =
            new ConcurrentHashMap<>();
    /**
     * 消除关联容器
     */
    private static final ConcurrentHashMap<Object, CompositeDisposable> disposableContainer =
            new ConcurrentHashMap<>();

    /**
     * Private so that Holder's instance is the only one; all state is static, so the instance only
     * gives access to the methods.
     */
    private JKMsgBus() {
    }

    public static JKMsgBus getInstance() {
        return Holder.instance;
    }

    /**
     * 线程安全的单例
     */
    private static class Holder {
        private static final JKMsgBus instance = new JKMsgBus();
    }

    /**
     * 注册消息中心
     * @param tag 消息中心的标记
     * @param modul 消息中心的唯一主键，这样能区分多个消息总线的名称，主要用于观察源对象
     * @param callBack 被观察者监听者的回调
     */
    public void registerMsgBus(Object tag, Object modul, final CallBack callBack) {
        // The first registration for a tag creates its composite; later ones, even under other
        // keys, add to the same one, so unregisterMsgBusAll(tag) clears them all together.
        if (disposableContainer.get(tag) == null) {
            final CompositeDisposable disposable = new CompositeDisposable();
            disposableContainer.put(tag, disposable);
            // A PublishSubject delivers only items posted after subscription, so anything posted
            // before this call is not seen by this callback.
            disposable.add(
                    register(tag, modul).subscribeWith(new DisposableObserver<Object>() {
                        @Override
                        public void onNext(Object data) {
                            // With a null callBack the subscription is still kept, but its items
                            // are dropped.
                            if (callBack != null) {
                                callBack.doAction(data);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // CompositeDisposable.remove also disposes the observer, so an ended
                            // subject leaves nothing behind in the tag's composite.
                            disposable.remove(this);
                        }

                        @Override
                        public void onComplete() {
                            disposable.remove(this);
                        }
                    })
            );
        } else {
            // Same subscription as above, added to the composite that an earlier call created for
            // this tag.
            final CompositeDisposable container = disposableContainer.get(tag);
            container.add(
                    register(tag, modul).subscribeWith(new DisposableObserver<Object>() {
                        @Override
                        public void onNext(Object data) {
                            if (callBack != null) {
                                callBack.doAction(data);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            container.remove(this);
                        }

                        @Override
                        public void onComplete() {
                            container.remove(this);
                        }
                    })
            );
        }
    }

    /**
     * 注册消息总线
     */
    public <T> Observable<T> register(Object tag, Object key) {
        // 首先获取成员的订阅对象
        ConcurrentHashMap<Object, Subject> mapper = subjectMapper.get(tag);
        if (mapper == null) {
            mapper = new ConcurrentHashMap<>();
            subjectMapper.put(tag, mapper);
        }

        // An existing key returns the same subject, so several registrations under one tag and key
        // all receive the same posts; a subject that a post has ended is replaced by a new one.
        if (mapper.containsKey(key) && !mapper.get(key).hasComplete()) {
            return mapper.get(key);
        }
        PublishSubject<T> subject = PublishSubject.create();
        mapper.put(key, subject);
        return subject;
    }
    public void unregister(Object tag, Object key) {
        ConcurrentHashMap<Object, Subject> mapper = subjectMapper.get(tag);
        // Removing the key does not complete the subject, so observers already subscribed stay
        // subscribed; unregisterMsgBus calls end first for that reason.
        if (mapper != null) {
            // 移除监听对象
            mapper.remove(key);
            // A tag left with no keys is removed, so the next register for it starts with a fresh
            // map.
            if (mapper.isEmpty()) {
                subjectMapper.remove(tag);
            }
        }
    }

    public void unregisterAll(Object tag) {
        ConcurrentHashMap<Object, Subject> mapper = subjectMapper.get(tag);
        if (mapper != null) {
            // 移除监听对象
            mapper.clear();
            // After clear the map is always empty, so the tag is always removed here.
            if (mapper.isEmpty()) {
                subjectMapper.remove(tag);
            }
        }
    }

    public void unregisterMsgBus(Object tag, Object key) {
        // end runs while the subject is still in the map, so each observer is completed and
        // removes itself from the composite before unregister drops the subject.
        end(tag, key);
        unregister(tag, key);
    }

    public void unregisterMsgBusAll(Object tag) {
        // clear disposes every subscription of the tag but, unlike dispose, leaves the composite
        // usable; it stays in disposableContainer, so later registerMsgBus calls for the tag reuse
        // it.
        if (disposableContainer.get(tag) != null && !disposableContainer.get(tag).isDisposed()) {
            disposableContainer.get(tag).clear();
        }
        unregisterAll(tag);
    }

    public void post(Object tag, Object key, Object data) {
        // 首先获取公布对象
        ConcurrentHashMap<Object, Subject> mapper = subjectMapper.get(tag);
        // An unknown tag or a null key posts nothing. Example: post(tag,
        // RegisterList.Action.VIN_SCAN, code) reaches only the observers registered under that tag
        // and that key, each through its CallBack.
        if (mapper != null && !mapper.isEmpty()) {
            // 只可修改当前对象
            for (Map.Entry<Object, Subject> entry : mapper.entrySet()) {
                // 判断用户注册的key是否和指令的key是否一致
                if (key != null && key.equals(entry.getKey())) {
                    // Map keys are unique, so at most one entry matches and onNext runs at most
                    // once per call.
                    mapper.get(key).onNext(data);
                }
            }
        }
    }

    /**
     * Same key matching as post above; with end true the observers get this last item and are then
     * completed.
     */
    public void post(Object tag, Object key, Object data, boolean end) {
        // 首先获取公布对象
        ConcurrentHashMap<Object, Subject> mapper = subjectMapper.get(tag);
        if (mapper != null && !mapper.isEmpty()) {
            for (Map.Entry<Object, Subject> entry : mapper.entrySet()) {
                if (key != null && key.equals(entry.getKey())) {
                    mapper.get(key).onNext(data);
                    // After onComplete the subject ignores further posts; it stays in the map until
                    // unregister or until the key is registered again.
                    if (end) {
                        mapper.get(key).onComplete();
                    }

                }
            }
        }
    }

    public void end(Object tag, Object key) {
        // 首先获取公布对象
        ConcurrentHashMap<Object, Subject> mapper = subjectMapper.get(tag);
        if (mapper != null && !mapper.isEmpty()) {
            // 只可修改当前对象
            for (Map.Entry<Object, Subject> entry : mapper.entrySet()) {
                // 判断用户注册的key是否和指令的key是否一致
                if (key != null && key.equals(entry.getKey())) {
                    // The subject stays in the map after completing, until unregister or until
                    // register replaces it.
                    mapper.get(key).onComplete();
                }
            }
        }
    }
}
