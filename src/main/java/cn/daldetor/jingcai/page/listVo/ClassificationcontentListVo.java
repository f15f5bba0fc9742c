package cn.daldetor.jingcai.page.listVo;

/**
 * Type of Classificationcontent.listReturn5, which is only ever set to null there.
 */
public class ClassificationcontentListVo {
}
