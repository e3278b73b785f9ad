/*
 * Holds a forum topic's detail: its TopicBean plus three boolean flags, each with plain accessors
 * and no checks.
 */
package cn.obnolor.bean;

public class TopicDetailBean {//bbs主题详情

    /**
     * bbsTopic : {...}
     * isBBSAdmin : false
     * isTopicOwner : true
     * hasUpedTopic : false
     */

    private TopicBean bbsTopic;
    private boolean hasUpedTopic;
    private boolean isBBSAdmin;

    public TopicBean getBbsTopic() {
        return bbsTopic;
    }

    public void setBbsTopic(TopicBean bbsTopic) {
        this.bbsTopic = bbsTopic;
    }

    public boolean isHasUpedTopic() {
        return hasUpedTopic;
    }

    public void setHasUpedTopic(boolean hasUpedTopic) {
        this.hasUpedTopic = hasUpedTopic;
    }

    /**
     * The getter reuses the field name isBBSAdmin, while the setter drops the is prefix.
     */
    public boolean isBBSAdmin() {
        return isBBSAdmin;
    }

    public void setBBSAdmin(boolean BBSAdmin) {
        isBBSAdmin = BBSAdmin;
    }

    public boolean isTopicOwner() {
        return isTopicOwner;
    }

    public void setTopicOwner(boolean topicOwner) {
        isTopicOwner = topicOwner;
    }

    /**
     * The field is declared after its accessors, which Java allows; like the other flags it reads
     * false until set.
     */
    private boolean isTopicOwner;

}
